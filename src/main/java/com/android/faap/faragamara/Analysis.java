/*
 * Shows the cost analysis of one chosen item as an expandable list with up to four groups by
 * analysis type, each headed by its share of the total. onCreate copies the bundled analysis
 * database from assets when it is absent, then loads its rows into the static mAnalList. getData
 * then sums each group, calls setFont to fill the header from the touched item and those sums, and
 * builds the group map for ExpandableListAnalAdapter. Menu actions search, open settings, step to
 * the previous or next entry of Items2.mItemList by restarting this activity, or export mAnalList
 * to Excel once storage permission is granted.
 */
package com.android.faap.faragamara;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.faap.faragamara.adapter.ExpandableListAnalAdapter;
import com.android.faap.faragamara.database.DatabaseAnalHelper;
import com.android.faap.faragamara.model.Anal;
import com.android.faap.faragamara.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Analysis extends AppCompatActivity {

    ExpandableListAdapter expandableListAdapter;
    GifImageView aboutBtn;
    SearchView sv;
    HashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;
    ExpandableListView expandableListView ;
    private Toolbar toolbar;

    /**
     * Per-group totals, each the sum of the rounded price × zarib × val of the rows of that type;
     * getData resets and refills them, and sumAnal is their total, which setFont compares with the
     * item's unit price.
     */
    public static double sumMasalehPrice;
    public static double sumEnsanPrice;
    public static double sumMashinPrice;
    public static double sumHamlPrice;
    public static double sumAnal;



    /**
     * Rows of the current analysis, loaded in onCreate; group children built in getData are
     * positions in this list, and the Excel export writes the whole list.
     */
    public static List<Anal> mAnalList;
    Button upBtn;
    /**
     * Public static and filled by setFont, so they hold the item last shown by any instance of
     * this screen.
     */
    public static String itemChosenCode;
    public static String itemChosenUnit;
    public static String itemChosenDesc;
    public static String itemChosenPrice;
    /**
     * Query submitted from the search view, stored before this activity finishes; it stays a
     * single space until a search is submitted.
     */
    public static String searchText=" ";

    File file;

    Excel excel;
    /**
     * Request code that onRequestPermissionsResult checks before exporting.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    @Override
    public void onBackPressed() {

        // Finishes this screen and then opens the item list with a slide-down transition.
        finish();
        super.onBackPressed();

        startActivity(new Intent(Analysis.this , Items2.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablea);

        // Records this screen's name in the shared State.lastActivity.
        State.lastActivity = getLocalClassName();

        //Copy database if not exist
        mDBAnalHelper = new DatabaseAnalHelper(this);
        Context context = getApplicationContext();
        //It checks if the DB is already created..
        File dbFile = context.getDatabasePath(DatabaseAnalHelper.DBAnalNAME);
        // When the file is absent, getReadableDatabase makes the helper create it, and
        // copyDatabase then overwrites it with the asset copy.
        if (!dbFile.exists()) {
            mDBAnalHelper.getReadableDatabase();
            if(copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Stops setup when the copy failed, so no list, toolbar or buttons are wired up on
                // this screen.
                return;
            }
        }
        // Must be loaded before getData, which reads mAnalList; its sums then feed setFont.
        mAnalList = mDBAnalHelper.getListAnal();

        // get the listview
         expandableListView = findViewById(R.id.expandableListView);



        // preparing list data
        expandableListDetail = getData();




        // getData returns a LinkedHashMap, so titles keep insertion order: ensan, mashin, masaleh,
        // then haml groups.
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        expandableListAdapter = new ExpandableListAnalAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);


        // This method is called when the group is expanded
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // This method is called when the group is collapsed
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });


        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Child entries are row positions stored as strings, so the toast shows the group
                // title followed by that position.
                Toast.makeText(
                        getApplicationContext(),
                        expandableListTitle.get(groupPosition)
                               + " -> "
                                + expandableListDetail.get(expandableListTitle.get(groupPosition)).get( childPosition), Toast.LENGTH_SHORT).show();
                // Returning false leaves the click unconsumed.
                return false;
            }
        });


        upBtn=findViewById(R.id.upBtn);
        upBtn.setVisibility(View.VISIBLE);


         toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);


        // Toggles a compact view: hiding the toolbar also hides the description line and swaps the
        // button icon; the button stays visible in both states so it can undo the toggle.
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(toolbar.getVisibility()==View.VISIBLE){
                    toolbar.setVisibility(View.GONE);
                    upBtn.setVisibility(View.VISIBLE);
                    upBtn.setBackgroundResource(R.drawable.upy4);
                    findViewById(R.id.titleItem1111).setVisibility(View.GONE);

                }else{
                    toolbar.setVisibility(View.VISIBLE);
                    upBtn.setVisibility(View.VISIBLE);
                    upBtn.setBackgroundResource(R.drawable.upy5);
                    findViewById(R.id.titleItem1111).setVisibility(View.VISIBLE);
                }
            }
        });

        aboutBtn=findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen before opening Fap, so it is not left on the back stack.
                finish();

                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(Analysis.this , Fap.class));
            }
        });

    }



    /**
     * Besides applying the custom font to the header views, loads the touched item and writes its
     * code, unit, unit price, analysis total and growth percent; it reads sumAnal, so it must run
     * after getData has summed the rows, which is why getData calls it.
     */
    public void setFont(){
        TextView tx1 = findViewById(R.id.titleItem11);
        TextView tx2 = findViewById(R.id.titleItem111);
        TextView tx3 = findViewById(R.id.titleItem1111);
        TextView tx4 = findViewById(R.id.t1);
        TextView tx5 = findViewById(R.id.t2);
        TextView tx6 = findViewById(R.id.t3);
        TextView tx7 = findViewById(R.id.t4);
        TextView tx8 = findViewById(R.id.t5);
        TextView tx9 = findViewById(R.id.t6);
        TextView tx10 = findViewById(R.id.t7);



        tx10.setTypeface(FirstActivity.custom_font);
        tx9.setTypeface(FirstActivity.custom_font);
        tx8.setTypeface(FirstActivity.custom_font);
        tx7.setTypeface(FirstActivity.custom_font);
        tx3.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx4.setTypeface(FirstActivity.custom_font);
        tx5.setTypeface(FirstActivity.custom_font);
        tx6.setTypeface(FirstActivity.custom_font);
        tx1.setVisibility(View.VISIBLE);

        Item item = mDBAnalHelper.getItemTouched();

        itemChosenCode = item.getFbh_cofh();
        itemChosenUnit = item.getFbh_unit();
        itemChosenPrice = String.valueOf(item.getFbh_pcun());
        itemChosenDesc = item.getFbh_desc();
        DecimalFormat df = new DecimalFormat("##.##");
        // Growth of the analysis total over the unit price, in percent: sumAnal 11500 and price
        // 10000 give 100 × (1.15 − 1) = 15; the pattern keeps at most two decimals.
        String  percent =df.format(100*((sumAnal/Double.valueOf(itemChosenPrice))-1));

        // A zero price with a zero total gives 0/0, which formats as NaN; a blank is shown
        // instead.
        if(percent.equals("NaN")){percent=" ";}

        // The heading uses the book, year and section picked earlier in ChooseItemDes and Fasls.
        tx1.setText("رشته "+ChooseItemDes.bookChoosen+" سال "+ ChooseItemDes.yearchosen + "     فصل "+ Fasls.faslStr+ ". "+ ChooseItemDes.faslChoosen);

        tx2.setText("کد: "+itemChosenCode  +"     واحد: "+itemChosenUnit+"     بهای واحد: " +ExpandableListAnalAdapter.addNumberDivider(itemChosenPrice)+  "     بهای آنالیز: " +
                ExpandableListAnalAdapter.addNumberDivider(String.valueOf(Math.round(sumAnal)))+ "     درصد رشد: "+percent);
        tx3.setText("شرح: "+itemChosenDesc);
    }




    /**
     * Streams the asset database into the app's database path in 1 KB chunks; returns true only
     * when the copy ran to the end and the output was closed.
     */
    private boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open(DatabaseAnalHelper.DBAnalNAME);
            String outFileName = context.getDatabasePath(DatabaseAnalHelper.DBAnalNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("Anal", "DB copied");
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase(DatabaseAnalHelper.DBAnalNAME);
        }

        return false;
    }


    private DatabaseAnalHelper mDBAnalHelper;


    /**
     * Sorts rows into four groups by anal_type (0 haml, 1 masaleh, 2 mashin, 3 ensan) and skips
     * any other type; each row adds its rounded cost to its group sum, e.g. price 1000, zarib 1.2
     * and val 2.5 add 3000.
     */
    public HashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();
        List<String> ensan = new ArrayList<>();
        List<String> mashin = new ArrayList<>();
        List<String> masaleh = new ArrayList<>();
        List<String> haml = new ArrayList<>();

        // The sums are static and outlive an instance, so they are zeroed first; otherwise a
        // restarted screen would add onto the previous item's totals.
        sumMasalehPrice=0;
        sumMashinPrice=0;
        sumHamlPrice=0;
        sumEnsanPrice=0;

        for (int i=0 ;i< mAnalList.size();i++) {
            Anal itemAnal = mAnalList.get(i);
            int itemAnalType = itemAnal.getAnal_type();

            switch (itemAnalType){
                case 0:
                    sumHamlPrice+=Math.round(itemAnal.getAnal_price() * itemAnal.getAnal_zarib()*itemAnal.getAnal_val());
                    haml.add( String.valueOf(i) );
                    break;
                case 1:
                    sumMasalehPrice+=Math.round(itemAnal.getAnal_price() * itemAnal.getAnal_zarib()*itemAnal.getAnal_val());
                    masaleh.add( String.valueOf(i) );
                    break;
                case 2:
                    sumMashinPrice+=Math.round(itemAnal.getAnal_price() * itemAnal.getAnal_zarib()*itemAnal.getAnal_val());
                    mashin.add( String.valueOf(i) );
                    break;
                case 3:
                    sumEnsanPrice+=Math.round(itemAnal.getAnal_price() * itemAnal.getAnal_zarib()*itemAnal.getAnal_val());
                    ensan.add( String.valueOf(i) );
                    break;
                default:
                    break;

            }


        }

        // setFont runs here because it needs the finished sumAnal.
        sumAnal =sumEnsanPrice+ sumHamlPrice+sumMashinPrice+sumMasalehPrice ;
        setFont();
        // With a nonzero total each title carries its share: sumEnsanPrice 3000 of sumAnal 12000
        // gives %25. A zero total would make every share 0/0, so titles go without a percent.
        // Empty groups are left out in both branches.
        if(sumAnal!=0){
            DecimalFormat df = new DecimalFormat("##.##");
            if(ensan.size()!=0) {

                expandableListDetail.put("  نیروی انسانی   %"+df.format((sumEnsanPrice/sumAnal)*100), ensan);
            }
            if(mashin.size()!=0) {
                 expandableListDetail.put("  ماشین آلات   %"+df.format((sumMashinPrice/sumAnal)*100), mashin);
            }
            if(masaleh.size()!=0) {

                expandableListDetail.put("  مصالح   %"+df.format((sumMasalehPrice/sumAnal)*100), masaleh);
            }
            if(haml.size()!=0){
                expandableListDetail.put("  حمل   %"+df.format((sumHamlPrice/sumAnal)*100), haml);}

        }else{
            if(ensan.size()!=0) {
                expandableListDetail.put("  نیروی انسانی ", ensan);
            }
            if(mashin.size()!=0) {
                expandableListDetail.put("  ماشین آلات ", mashin);
            }
            if(masaleh.size()!=0) {
                expandableListDetail.put("  مصالح ", masaleh);
            }
            if(haml.size()!=0){
                 expandableListDetail.put("  حمل  ", haml);
            }

        }

        return expandableListDetail;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean issuccess = true;
        switch (item.getItemId()) {

            case R.id.action_search:
                // search action
                sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Setting.lastOpenIntent="Analysis";
                        ChooseItemDes.mainSearch=false;
                        searchText=sv.getQuery().toString();
                        finish();
                        startActivity(new Intent(Analysis.this, AnalSearchResult.class));
                        return false;

                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });



                break;

            case R.id.action_setting:

        // Finishes this screen and records it as Setting.lastOpenIntent before opening settings.
        finish();

        // setting action
                Setting.lastOpenIntent="Analysis";

                startActivity(new Intent(this, Setting.class));

                break;

            case R.id.action_perviouse:

                // Finds the current item in the Items2 list by code and, unless it is the first,
                // makes the one before it current and restarts this activity to show it: with
                // codes A, B, C and B chosen, A becomes chosen.
                List<Item> itemList =Items2.mItemList;

                for (int i=0 ;i< itemList.size();i++) {
                    if (itemList.get(i).getFbh_cofh().equals(Items2.itemChosen)) {


                        if(i!=0){
                            Items2.itemChosen=itemList.get(i-1).getFbh_cofh();

                            finish();
                            startActivity(new Intent(Analysis.this , Analysis.class));
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            // This break leaves only the for loop; the break after the loop then
                            // ends the case.
                            break;
                        }else{
                            Toast.makeText(getApplicationContext(), "آیتم قبلی وجود ندارد. شما به اول فهرست رسیدید!", Toast.LENGTH_LONG).show();
                        }

                    }
                }
                break;
            case R.id.action_next:
                // Mirror of the previous case: unless the current item is the last, the one after
                // it becomes chosen and the activity restarts with the opposite slide.
                List<Item> itemList2 =Items2.mItemList;

                for (int i=0 ;i< itemList2.size();i++) {
                    if (itemList2.get(i).getFbh_cofh().equals(Items2.itemChosen)) {


                        if(i!=itemList2.size()-1){
                            Items2.itemChosen=itemList2.get(i+1).getFbh_cofh();
                            finish();
                            startActivity(new Intent(Analysis.this , Analysis.class));
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        }else{
                            Toast.makeText(getApplicationContext(), "آیتم بعدی وجود ندارد. شما به انتهای فهرست رسیدید!", Toast.LENGTH_LONG).show();
                        }

                    }
                }
                break;

            case R.id.action_excel:
                // On API 23+ the file is written only later, in onRequestPermissionsResult, which
                // then tells the user where it is.
                requestPermission();
                break;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                issuccess = super.onOptionsItemSelected(item);

        }
        return issuccess;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.analmenu, menu);

        MenuItem mSearch = menu.findItem(R.id.action_search);
        // Kept in sv so the search case in onOptionsItemSelected can attach its listener.
        sv = (SearchView) mSearch.getActionView();

        sv.setQueryHint("جست و جو");
        TextView tv = sv.findViewById(R.id.search_src_text);
        tv.setTypeface(FirstActivity.custom_font);

        // Lets the expanded search view take the full toolbar width.
        sv.setMaxWidth(Integer.MAX_VALUE);
        return true;


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Exports only for this request code and when the first requested permission was granted;
        // a denial does nothing.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           excel = new Excel();
            file = excel.exportAnalysis(mAnalList);
            Toast.makeText(getApplication(), "خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.", Toast.LENGTH_LONG).show();
        }
    }

    private void requestPermission() {

        // Runtime permission requests exist only from API 23; on older versions the export runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }else {

            excel = new Excel();
            file = excel.exportAnalysis(mAnalList);
            Toast.makeText(getApplication(), "خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.", Toast.LENGTH_LONG).show();
        }
    }
}
