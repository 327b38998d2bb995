/*
 * Main menu screen. onCreate styles the five menu buttons with FirstActivity.custom_font and sets
 * the toolbar with an empty title. It also starts a shake animation on the GIF button and wires
 * each button. Most buttons close the menu and open their screen with a slide-from-top transition.
 * The star button only shows a message. Back opens CustomDialogClass instead of leaving. Because
 * the menu finishes itself, the screens it opens return by starting MainActivity again, as
 * Product's back handler does.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {

    Button fehBtn, starBtn, productBtn, projectBtn, aboutBtn;
    GifImageView fapBtn;
    /**
     * Static flag that Login2 sets to true on sign-in. This class never reads it.
     */
    static boolean pref = false;
    private Toolbar toolbar;
    /**
     * Loaded again on every onCreate from the app's font assets. This class does not apply it to
     * any view.
     */
    public static Typeface button_font;

    @Override
    public void onBackPressed() {

        CustomDialogClass cdd = new CustomDialogClass(this);
        cdd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        State.lastActivity = this.getLocalClassName();


        // The same ids are looked up again below as Button. Button extends TextView, so both
        // lookups give the same views.
        TextView tx1 = findViewById(R.id.fehBtn);
        TextView tx2 = findViewById(R.id.starBtn);
        TextView tx3 = findViewById(R.id.productBtn);
        TextView tx4 = findViewById(R.id.projectBtn);
        TextView tx5 = findViewById(R.id.aboutBtn);

        button_font = Typeface.createFromAsset(getAssets(), "fonts/fanazaninb.ttf");

        tx3.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx4.setTypeface(FirstActivity.custom_font);
        tx5.setTypeface(FirstActivity.custom_font);


        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        getSupportActionBar().setTitle("");


        fapBtn = findViewById(R.id.aboutB);
        aboutBtn = findViewById(R.id.aboutBtn);
        productBtn = findViewById(R.id.productBtn);
        fehBtn = findViewById(R.id.fehBtn);
        starBtn = findViewById(R.id.starBtn);
        projectBtn = findViewById(R.id.projectBtn);

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        fapBtn.startAnimation(myAnim);


        fehBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing keeps the menu off the back stack, so the opened screen's own back
                // handling must bring it back.
                finish();
                startActivity(new Intent(MainActivity.this, ChooseItemDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(MainActivity.this, About.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);

            }
        });

        productBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(MainActivity.this, Product.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);

            }
        });

        projectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(MainActivity.this, Search.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        starBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a message only and opens no screen.
                Toast.makeText(getApplicationContext(), "این امکان در بروزرسانی های بعدی برنامه اضافه خواهد شد.", Toast.LENGTH_LONG).show();
            }
        });

        fapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Here the transition is requested before startActivity, which is the reverse of
                // the other handlers.
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(MainActivity.this, Fap.class));
            }
        });

    }

}
