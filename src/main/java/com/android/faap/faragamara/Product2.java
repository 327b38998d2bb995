/*
 * Sub-list that Product opens for its "taksa" entry, with three options. A tap writes that
 * option's key into Product.productName and opens ProductDes without finishing this screen. Back
 * closes this screen and starts Product with a slide-from-bottom transition. The GIF button closes
 * it and opens Fap.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public class Product2 extends AppCompatActivity {

    /**
     * These three buttons are found under the ids that Product uses for its first three entries.
     * The product2 layout must therefore define taksaBtn1, mabnaBtn1 and tarazBtn1.
     */
    Button baravordBtn, pishnahadBtn, tadilBtn;
    GifImageView aboutBtn;


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
        // Starts Product as a new activity rather than resuming the instance that opened this one.
        startActivity(new Intent(Product2.this, Product.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product2);
        State.lastActivity = this.getLocalClassName();

        setFont();


        baravordBtn = findViewById(R.id.taksaBtn1);
        pishnahadBtn = findViewById(R.id.mabnaBtn1);
        tadilBtn = findViewById(R.id.tarazBtn1);


        baravordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the shared key in Product, replacing the "taksa" that Product stored
                // before opening this screen.
                Product.productName = "baravord";
                startActivity(new Intent(Product2.this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        pishnahadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Product.productName = "pishnahad";
                startActivity(new Intent(Product2.this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });
        tadilBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Product.productName = "tadil";
                startActivity(new Intent(Product2.this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        aboutBtn = findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sub-list is closed before Fap opens, so back from Fap does not return here.
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(Product2.this, Fap.class));
            }
        });
    }

    /**
     * Styles nine views: three buttons, three short descriptions and three titles. It covers no
     * fourth entry, because this layout has only three options.
     */
    public void setFont(){
        TextView tx1 = findViewById(R.id.taksaBtn1);
        TextView tx2 = findViewById(R.id.mabnaBtn1);
        TextView tx3 = findViewById(R.id.tarazBtn1);

        TextView tx5 = findViewById(R.id.takShortDes);
        TextView tx6 = findViewById(R.id.mabShortDes);
        TextView tx7 = findViewById(R.id.tarazShortDes);

        TextView tx9 = findViewById(R.id.takTitr);
        TextView tx10 = findViewById(R.id.mabTitr);
        TextView tx12 = findViewById(R.id.tarazTitr);

        tx5.setTypeface(FirstActivity.custom_font);
        tx3.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);
        tx6.setTypeface(FirstActivity.custom_font);
        tx7.setTypeface(FirstActivity.custom_font);
        tx9.setTypeface(FirstActivity.custom_font);
        tx10.setTypeface(FirstActivity.custom_font);
        tx12.setTypeface(FirstActivity.custom_font);

    }
}
