/*
 * The entry screen's only control replaces it with Login. On creation it records its class name as
 * the last activity. It also exposes a static font field that other screens read.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * First-run screen: its button leads to the phone sign-in. It also holds the row font that Setting
 * chooses.
 */
public class Logo extends AppCompatActivity {

    public static Typeface rowFont;
    Button enterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo);
        // Set on every creation, so State.lastActivity holds "Logo" while this screen is in front.
        State.lastActivity = getLocalClassName();

        enterBtn = findViewById(R.id.enterBtn);
        enterBtn.setTypeface(FirstActivity.custom_font);
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first takes Logo off the back stack, so pressing back from Login does
                // not return here.
                finish();
                startActivity(new Intent(Logo.this, Login.class));
            }
        });
    }
}
