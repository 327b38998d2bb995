/*
 * A yes/no dialog tied to the activity that creates it. onCreate builds the layout, sets the font
 * held by FirstActivity on the question and both buttons, and sends both buttons to the one
 * onClick. Yes ends that activity, and either button closes the dialog.
 */
package com.android.faap.faragamara;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks whether to leave the app: yes finishes the activity that made it, no closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    public Activity activity;
    Button yes, no;

    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features requested
        // after the content is set; it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        TextView question = findViewById(R.id.txt_dia);
        question.setTypeface(FirstActivity.custom_font);
        yes.setTypeface(FirstActivity.custom_font);
        no.setTypeface(FirstActivity.custom_font);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            activity.finish();
        }
        // This runs for both buttons, so yes finishes the activity and also closes the dialog.
        dismiss();
    }
}
