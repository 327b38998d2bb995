/*
 * Lets the user preview four typefaces and a text size on sample rows, then saves them into static
 * fields that other screens read. onCreate loads the fonts from assets and styles the views. It
 * then drives a seek bar whose progress is added to a base size, storing the preview size in
 * private preferences when dragging stops and reading it back to place the bar on the next open.
 * The save button sets set, writes Items2.fontSize, Logo.rowFont and myFont, and returns to the
 * screen named by lastOpenIntent. Back returns there without updating those fields.
 */
package com.android.faap.faragamara;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public class Setting extends AppCompatActivity {

    /**
     * Reloaded on each onCreate; myFont is also seeded by Result.setFont until set becomes true.
     */
    public static Typeface myFont,nazaninFont,badrFont,calibriFont,yekanFont;
    GifImageView aboutBtn;
    SeekBar seekBar;

    String fontFileName;

    /**
     * Becomes true on the first save and is never reset here; while it is false, Result reseeds
     * the defaults and onCreate reloads defSize.
     */
    public static boolean set=false;
    /**
     * Base size in sp that seek bar progress is added to; taken from Items2.fontSize only before
     * the first save, then kept.
     */
    static float defSize;

    Button nazaninBtn,yekanBtn,badrBtn,calibriBtn,setFontBtn;

    Typeface  face;
    private SharedPreferences prefs;
    private Toolbar toolbar;
    /**
     * Screen to return to on back or save; any value other than the three checked leads to
     * Analysis.
     */
    public static String lastOpenIntent="Items2";


    /**
     * Goes back to the screen named in lastOpenIntent with a slide-from-bottom animation, leaving
     * the saved font fields unchanged.
     */
    public void onBackPressed(){
        super.onBackPressed();

       finish();
        if (lastOpenIntent == "Result"){
        startActivity(new Intent(Setting.this, Result.class));}
       else if(lastOpenIntent=="Items2")
            {startActivity(new Intent(Setting.this, Items2.class));}
        else if (lastOpenIntent=="AnalSearchResult"){startActivity(new Intent(Setting.this, AnalSearchResult.class));
                                                    }
       else{
                startActivity(new Intent(Setting.this, Analysis.class));}
       overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting);



        // The fonts must load before setFont, which applies them to the font buttons.
        nazaninFont= Typeface.createFromAsset(getAssets(), "fonts/fanazanin.ttf");
        badrFont=Typeface.createFromAsset(getAssets(),"fonts/badr.ttf");
        calibriFont= Typeface.createFromAsset(getAssets(), "fonts/tahoma.ttf");
        yekanFont= Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");
        setFont();
        final TextView fontText=findViewById(R.id.rowTese2);
        final TextView fontText1 =findViewById(R.id.rowTese1);
        final TextView fontText2=findViewById(R.id.rowTese3);
        final TextView fontText3=findViewById(R.id.rowTese4);


        fontText.setTypeface(FirstActivity.custom_font);
        fontText1.setTypeface(FirstActivity.custom_font);
        fontText2.setTypeface(FirstActivity.custom_font);
        fontText3.setTypeface(FirstActivity.custom_font);

        TextView tx4=findViewById(R.id.t1);
        TextView tx5=findViewById(R.id.t2);
        TextView tx6=findViewById(R.id.t3);
        TextView tx7=findViewById(R.id.t4);
        tx7.setTypeface(FirstActivity.custom_font);
        tx4.setTypeface(FirstActivity.custom_font);
        tx5.setTypeface(FirstActivity.custom_font);
        tx6.setTypeface(FirstActivity.custom_font);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        seekBar=findViewById(R.id.seekbar);

        // These preferences are private to this activity. The stored size is in pixels, as written
        // by onStopTrackingTouch, and Items2.fontSize is used when nothing is stored yet.
        prefs = Setting.this.getPreferences(Context.MODE_PRIVATE);
        final float fs = prefs.getFloat("fontsize",Items2.fontSize );

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each put writes the same key, so the last one is kept; onProgressChanged sizes
                // all four previews together, so they hold the same value.
                prefs = Setting.this.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putFloat("fontsize", fontText.getTextSize());
                ed.putFloat("fontsize", fontText1.getTextSize());
                ed.putFloat("fontsize", fontText2.getTextSize());
                ed.putFloat("fontsize", fontText3.getTextSize());
                ed.commit();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The size in sp is progress plus defSize, e.g. progress 4 over a default of
            // 14 gives 18sp.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontText.setTextSize(TypedValue.COMPLEX_UNIT_SP,progress+defSize);
                fontText1.setTextSize(TypedValue.COMPLEX_UNIT_SP,progress+defSize);
                fontText2.setTextSize(TypedValue.COMPLEX_UNIT_SP,progress+defSize);
                fontText3.setTextSize(TypedValue.COMPLEX_UNIT_SP,progress+defSize);

            }

        });

        yekanBtn = findViewById(R.id.yekanFont);
        nazaninBtn = findViewById(R.id.nazaninFont);
        badrBtn = findViewById(R.id.badrFont);
        calibriBtn = findViewById(R.id.calibriFont);
        setFontBtn = findViewById(R.id.productBtn);

        // Only before the first save is the base reset from Items2.fontSize.
        if(set==false){defSize=Items2.fontSize;}

        // The one-argument setTextSize takes sp, the same unit as defSize.
        fontText.setTextSize(defSize);

        // Each font button previews its typeface on the four rows and sets Logo.rowFont from the
        // assets file named by the "font_list" preference, falling back to the button's own
        // default file; myFont changes only on save.
        yekanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fontText.setTypeface(yekanFont);
                fontText1.setTypeface(yekanFont);
                fontText2.setTypeface(yekanFont);
                fontText3.setTypeface(yekanFont);

                fontFileName = prefs.getString("font_list", "yekan.ttf");
                face = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName );
                Logo.rowFont= face;

            }

        });

        calibriBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fontText.setTypeface(calibriFont);
                fontText1.setTypeface(calibriFont);
                fontText2.setTypeface(calibriFont);
                fontText3.setTypeface(calibriFont);
                fontFileName = prefs.getString("font_list", "iraniansans.ttf");
                face = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName );
                Logo.rowFont= face;

            }
        });
        badrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fontText.setTypeface(badrFont);
                fontText1.setTypeface(badrFont);
                fontText2.setTypeface(badrFont);
                fontText3.setTypeface(badrFont);
                fontFileName = prefs.getString("font_list", "badr.ttf");
                face = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName );
                Logo.rowFont= face;

            }
        });

        nazaninBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fontText.setTypeface(nazaninFont);
                fontText1.setTypeface(nazaninFont);
                fontText2.setTypeface(nazaninFont);
                fontText3.setTypeface(nazaninFont);
                fontFileName = prefs.getString("font_list", "fanazanin.ttf");
                face = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName );
                Logo.rowFont= face;

            }
        });

        // Saves the previewed font and size into the shared statics, then returns to the screen
        // named in lastOpenIntent, using the same choice as onBackPressed.
        setFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set=true;
                // Converts the preview's pixel size to sp, e.g. 54 px at scaledDensity 3 gives 18.
                Items2.fontSize = fontText.getTextSize()/ getResources().getDisplayMetrics().scaledDensity;
                Logo.rowFont=fontText.getTypeface();
                myFont=fontText.getTypeface();
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                if (lastOpenIntent == "Result"){
                    startActivity(new Intent(Setting.this, Result.class));}
                else if(lastOpenIntent=="Items2")
                {
                    startActivity(new Intent(Setting.this, Items2.class));}
                else if (lastOpenIntent=="AnalSearchResult"){
                    startActivity(new Intent(Setting.this, AnalSearchResult.class));
                }
                else{
                    startActivity(new Intent(Setting.this, Analysis.class));}



            }
        });



        // Opens Fap with a slide-from-top animation, without saving.
        aboutBtn=findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(Setting.this,Fap.class));
            }
        });

        // Runs after the listener is attached, so the preview resizes. Progress is the stored
        // pixel size in sp less defSize, e.g. 54 px at scaledDensity 3 over 14 gives 4. SeekBar
        // clamps negative values to 0.
        seekBar.setProgress(Math.round(fs / getResources().getDisplayMetrics().scaledDensity - defSize));

    }
    /**
     * Styles each font button in its own typeface so it previews itself; the four fonts must
     * already be loaded.
     */
    public void setFont(){
        TextView tx1=findViewById(R.id.yekanFont);
        TextView tx2=findViewById(R.id.badrFont);
        TextView tx3=findViewById(R.id.nazaninFont);
        TextView tx6=findViewById(R.id.calibriFont);
        tx6.setTypeface(calibriFont);
        tx3.setTypeface(nazaninFont);
        tx1.setTypeface(yekanFont);
        tx2.setTypeface(badrFont);
        TextView tx4=findViewById(R.id.productBtn);
        TextView tx5=findViewById(R.id.text4);
        tx4.setTypeface(nazaninFont);
        tx5.setTypeface(nazaninFont);
    }
}
