/*
 * Lets ArrayAdapter build each closed row and each drop-down row from the given layout and items,
 * then sets the shared FirstActivity font on the result.
 */
package com.android.faap.faragamara;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the given row layout that shows its entries in the app font.
 */
public class MySpinnerAdapter<T> extends ArrayAdapter<T> {

    public MySpinnerAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast needs the resource layout to be a TextView at its root; any other view throws
        // ClassCastException here.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(FirstActivity.custom_font);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows are built apart from the closed spinner view, so the font has to be set
        // here as well.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(FirstActivity.custom_font);
        return view;
    }
}
