/*
 * Shows a detail screen for the product named in Product.productName by setting a title string and
 * a background picture. It offers two exits: a GIF button that opens Fap, and a shop button that
 * opens a web page in an outside viewer. onCreate copies State.lastActivity into last before
 * writing its own name there. onBackPressed then uses last to reopen Product or Product2 with a
 * bottom slide.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public class ProductDes extends AppCompatActivity {
    GifImageView aboutBtn;
    /**
     * Name of the screen shown before this one, taken from State.lastActivity in onCreate and
     * compared against "Product" and "Product2" on back.
     */
    String last;
    Button productShopBtn;
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
        // If last matches neither name, back only closes this screen without opening another.
        if (last.equals("Product")) {
            startActivity(new Intent(this, Product.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);}
        if (last.equals("Product2")) {
            startActivity(new Intent(this, Product2.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);}
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_desc);
        // Must be read before the next line overwrites it; swapping the two would leave this
        // class's own name in last, and back would reopen nothing.
        last=State.lastActivity;
        State.lastActivity = getLocalClassName();
        aboutBtn = findViewById(R.id.aboutB);
        productShopBtn = findViewById(R.id.productShop);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDes.this.finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(ProductDes.this, Fap.class));
            }
        });
        // Runs after productShopBtn is assigned, because setFontAndText sets that button's
        // typeface.
        setFontAndText();
        productShopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url ="http://shop.example/Kharid.aspx";
                // ACTION_VIEW with a web URI hands the page to whichever installed app handles it,
                // such as a browser.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    }

    public void setFontAndText(){
        TextView title = findViewById(R.id.productTitle);
        ImageView picture = findViewById(R.id.productDesc);
        productShopBtn.setTypeface(FirstActivity.custom_font);
        title.setTypeface(FirstActivity.custom_font);
        // Product.productName is a static field shared with the product list, and its value picks
        // the title string and the background drawable; "taksa" and any unlisted name leave the
        // layout's own title and picture in place.
        switch(Product.productName){
            case "mabna":
                title.setText(getString(R.string.mabnaTitle));
                picture.setBackgroundResource(R.drawable.abowm);
                break;
            case "taraz":
                title.setText(getString(R.string.tarazTitle));
                picture.setBackgroundResource(R.drawable.abowt);
                break;
            case "biharz":
                title.setText(getString(R.string.biharzTitle));
                picture.setBackgroundResource(R.drawable.abowb);
                break;
            case "baravord":
                title.setText(getString(R.string.baravordTitle));
                picture.setBackgroundResource(R.drawable.abow4);
                break;
            case "pishnahad":
                title.setText(getString(R.string.pishnahadTitle));
                picture.setBackgroundResource(R.drawable.abow3);
                break;
            case "tadil":
                title.setText(getString(R.string.tadilTitle));
                picture.setBackgroundResource(R.drawable.abow2);
                break;
            case "taksa":
                break;
        }
        picture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    }
}
