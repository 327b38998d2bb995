/*
 * Shows the layout screen and records its name in State.lastActivity, where other screens read
 * which screen came last.
 */
package com.android.faap.faragamara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Layout extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
        State.lastActivity=this.getLocalClassName();
    }
}
