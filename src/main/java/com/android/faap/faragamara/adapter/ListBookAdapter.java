/*
 * Inflates a new text row on each call, labels it with the book's bok_rad and abstract, and sets
 * the shared font. A position selects the book at that index. getItemId and the row's view id both
 * return bok_rad, so a click handler can read the book number from either one.
 */
package com.android.faap.faragamara.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.faap.faragamara.FirstActivity;
import com.android.faap.faragamara.R;
import com.android.faap.faragamara.model.Book;

import java.util.List;

/**
 * Daftarche's rows. A row's view id is the book's bok_rad, and its click calls
 * Daftarche.myClickHandler.
 */
public class ListBookAdapter extends BaseAdapter {
    private Context mContext;
    private List<Book> mBookList;

    public ListBookAdapter(Context mContext, List<Book> mBookList) {
        this.mContext = mContext;
        this.mBookList = mBookList;
    }

    @Override
    public int getCount() {
        return mBookList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Book numbers, not positions, serve as ids; the third book of year 1400 has id 21.
        return mBookList.get(position).getBok_rad();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) View.inflate(mContext, R.layout.book_listview, null);
        Book book = mBookList.get(position);
        // For example, bok_rad 21 gives a row that starts "21. ", followed by the abstract.
        v.setText(book.getBok_rad() + ". " + book.getBls_abst());
        v.setTypeface(FirstActivity.custom_font);
        // This replaces the id from the layout, so rows can only be told apart if their books have
        // distinct bok_rad values.
        v.setId(book.getBok_rad());
        return v;
    }
}
