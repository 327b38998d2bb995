/*
 * Shows the search layout; it attaches no listeners.
 */
package com.android.faap.faragamara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

public class Search extends AppCompatActivity{

    Button resultBtn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
    }
}
