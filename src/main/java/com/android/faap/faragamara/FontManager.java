/*
 * Applies the fanazanin asset font to a TextView found by id; setFont needs an attached activity
 * whose layout contains that id.
 */
package com.android.faap.faragamara;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class FontManager extends AppCompatActivity{

    Typeface custom_font;

    FontManager() {}

    public void setFont (int input) {

        TextView tx = findViewById(input);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/fanazanin.ttf");
        tx.setTypeface(custom_font);
    }
}
