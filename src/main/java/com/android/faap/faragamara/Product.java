/*
 * Product list screen. It shows four entries, each styled with FirstActivity.custom_font. A tap
 * stores a key in the static productName and opens the next screen without finishing this one, so
 * this screen stays on the back stack. The "taksa" entry opens the Product2 sub-list. The other
 * three open ProductDes directly. Back closes this screen and starts MainActivity with a
 * slide-from-bottom transition, because the menu finished itself when it opened this screen. The
 * GIF button closes this screen and opens Fap.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public class Product extends AppCompatActivity {

    Button taksaBtn, mabnaBtn, biharzBtn, tarazBtn;
    /**
     * Shared key of the last chosen entry. Product2 also writes it before it opens ProductDes. It
     * starts as "" and keeps its last value until the next tap.
     */
    public static String productName = "";
    GifImageView aboutBtn;


    @Override
    public void onBackPressed() {

        // super.onBackPressed also finishes the activity. The essential step is starting
        // MainActivity, which is no longer on the back stack.
        finish();
        super.onBackPressed();
        startActivity(new Intent(Product.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product);
        State.lastActivity = this.getLocalClassName();

        setFont();


        taksaBtn = findViewById(R.id.taksaBtn1);
        mabnaBtn = findViewById(R.id.mabnaBtn1);
        tarazBtn = findViewById(R.id.tarazBtn1);
        biharzBtn = findViewById(R.id.biharzBtn1);

        taksaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productName = "taksa";
                // Only "taksa" goes to the Product2 sub-list. It stores "taksa" here, and Product2
                // then overwrites the key with one of its own options.
                startActivity(new Intent(Product.this, Product2.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        mabnaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productName = "mabna";
                // No finish here, so back from ProductDes can land on this screen again.
                startActivity(new Intent(Product.this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        tarazBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productName = "taraz";
                startActivity(new Intent(Product.this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });
        biharzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productName = "biharz";
                startActivity(new Intent(Product.this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });

        aboutBtn = findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the product taps, this closes the list before it opens Fap.
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(Product.this, Fap.class));
            }
        });

    }

    /**
     * Styles 13 views: the four entry buttons, with their short descriptions and titles, and the
     * list heading. Each id must exist in the product layout, because a missing view would be null
     * when its typeface is set.
     */
    public void setFont(){
        TextView tx1 = findViewById(R.id.taksaBtn1);
        TextView tx2 = findViewById(R.id.mabnaBtn1);
        TextView tx3 = findViewById(R.id.tarazBtn1);
        TextView tx4 = findViewById(R.id.biharzBtn1);
        TextView tx5 = findViewById(R.id.takShortDes);
        TextView tx6 = findViewById(R.id.mabShortDes);
        TextView tx7 = findViewById(R.id.tarazShortDes);
        TextView tx8 = findViewById(R.id.biharzShortDes);
        TextView tx9 = findViewById(R.id.takTitr);
        TextView tx10 = findViewById(R.id.mabTitr);
        TextView tx11 = findViewById(R.id.biharzTitr);
        TextView tx12 = findViewById(R.id.tarazTitr);
        TextView tx13 = findViewById(R.id.product_list);

        tx4.setTypeface(FirstActivity.custom_font);
        tx3.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);
        tx6.setTypeface(FirstActivity.custom_font);
        tx7.setTypeface(FirstActivity.custom_font);
        tx8.setTypeface(FirstActivity.custom_font);
        tx5.setTypeface(FirstActivity.custom_font);
        tx9.setTypeface(FirstActivity.custom_font);
        tx10.setTypeface(FirstActivity.custom_font);
        tx11.setTypeface(FirstActivity.custom_font);
        tx12.setTypeface(FirstActivity.custom_font);
        tx13.setTypeface(FirstActivity.custom_font);

    }
}
