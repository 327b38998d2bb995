/*
 * Splash screen that loads the shared custom_font used by other screens, then routes on the
 * isFirstRun1 preference. True, which is the default when the preference is unset, goes straight
 * to Logo; false waits WELCOME_TIMEOUT and then opens MainActivity. Nothing here sets the flag to
 * false.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class FirstActivity extends AppCompatActivity {

    public static Typeface custom_font;

    /**
     * Delay in milliseconds: 6000 ms keeps the splash up for 6 seconds.
     */
    private static int WELCOME_TIMEOUT = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        State.lastActivity = getLocalClassName();

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/fanazanin.ttf");

        Boolean isFirstRun1 = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRun1", true);

        if (isFirstRun1) {

            // Calling finish() before startActivity still starts Logo; the splash simply leaves
            // the back stack.
            finish();
            startActivity(new Intent(FirstActivity.this, Logo.class));

        } else {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(FirstActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }, WELCOME_TIMEOUT);

        }

    }


}
