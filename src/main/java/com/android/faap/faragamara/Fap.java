/*
 * Shows a screen whose single button opens a web form in an external app, and handles Back by
 * relaunching the screen named in the shared State.lastActivity string. The button's typeface
 * comes from FirstActivity.custom_font, a static that FirstActivity must have loaded before this
 * screen opens.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Fap  extends AppCompatActivity {
    Button productShopBtn;

    /**
     * Fap never records itself in State.lastActivity, so Back returns to the last screen that did.
     * Screens store names from getLocalClassName, such as "Analysis". A name with no case here,
     * such as "Fasls", starts nothing, and this screen just closes.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
        switch (State.lastActivity) {
            case "Items2":
                startActivity(new Intent(this, Items2.class));
                // Each case uses the same bottom-slide animation pair for the transition.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "ChooseItemDes":
                startActivity(new Intent(this, ChooseItemDes.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "Result":
                startActivity(new Intent(this, Result.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "About":
                startActivity(new Intent(this, About.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "Setting":
                startActivity(new Intent(this, Setting.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "MainActivity":
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "Product":
                startActivity(new Intent(this, Product.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "Product2":
                startActivity(new Intent(this, Product2.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "ProductDes":
                startActivity(new Intent(this, ProductDes.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "Analysis":
                startActivity(new Intent(this, Analysis.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case "AnalSearchResult":
                startActivity(new Intent(this, AnalSearchResult.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fap);

            // The button must exist in the fap layout before setFontAndText and the click listener
            // use it.
            productShopBtn = findViewById(R.id.productShop);

        setFontAndText();

        productShopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // ACTION_VIEW with an https URI hands the form address to whatever app handles web
                // pages, usually a browser.
                String url = "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    }

    public void setFontAndText () {

        productShopBtn.setTypeface(FirstActivity.custom_font);

    }


}
