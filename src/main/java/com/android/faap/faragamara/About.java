/*
 * Shows a screen whose toolbar becomes the action bar and whose one text view takes the shared
 * custom font, and writes its own local class name to State.lastActivity on creation. Pressing
 * back finishes it and starts MainActivity, and tapping the aboutB image finishes it and starts
 * Fap, each with slide animations.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.wiadevelopers.mohammad.z_justified.JustifiedTextView;

import pl.droidsonroids.gif.GifImageView;

public class About extends AppCompatActivity {
    GifImageView aboutBtn;
    private Toolbar toolbar;
    JustifiedTextView justifiedTextView;

    @Override
    public void onBackPressed() {
        // Finishing first keeps this screen off the back stack; MainActivity is then started by a
        // fresh intent rather than reached by going back.
        finish();
        super.onBackPressed();
        Intent intent = new Intent(About.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        State.lastActivity = getLocalClassName();
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        aboutBtn = findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(About.this, Fap.class));
            }
        });

        setFont();

    }

    public void setFont() {
        TextView tx4 = findViewById(R.id.textView2);
        tx4.setTypeface(FirstActivity.custom_font);
    }
}
