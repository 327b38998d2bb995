/*
 * Shows a two-button menu that opens either the item list (Items2) or the analysis screen
 * (Analysis).
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Choose extends AppCompatActivity {

    Button anaBtn;
    Button fehrBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analchoose);

        // Records this screen's name in the shared State.lastActivity.
        State.lastActivity = getLocalClassName();

        anaBtn = findViewById(R.id.anaBtn);


        fehrBtn = findViewById(R.id.fehrBtn);

        fehrBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so back returns here from either target.
                startActivity(new Intent(Choose.this , Items2.class));
            }
        });

        anaBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Choose.this , Analysis.class));
            }
        });

    }
}
