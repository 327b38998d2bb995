/*
 * Shows search results from the bundled SQLite database in a list. On creation it copies the
 * database out of the assets if it is not on disk yet, loads the rows through the search helper,
 * binds them to the list adapter and writes the row count, with the shared search text, into the
 * title. The toolbar menu can search again, which restarts this activity with the new text in
 * Items2.searchText. It can also export the rows after a storage permission request, share them as
 * text, rotate the screen, toggle a settings bar or open Setting. Navigation relies on shared
 * static state: State.lastActivity picks the screen that back returns to, and
 * Setting.lastOpenIntent is set to "Result" so the settings screen comes back here.
 */
package com.android.faap.faragamara;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.faap.faragamara.adapter.ListItemAdapter;
import com.android.faap.faragamara.database.DatabaseItemSearchHelper;
import com.android.faap.faragamara.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Result  extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the storage
     * permission request.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;
    GifImageView aboutBtn;
    Excel excel;
    File file;
    /**
     * Size of mItemList, set in onCreate before setFont reads it for the title.
     */
    int resultCount;
    /**
     * True while the settings toolbar is shown, in which case onCreateOptionsMenu inflates the
     * settings menu instead of the main one.
     */
    public boolean setbar=false;
    private DatabaseItemSearchHelper mDBItemSearchHelper;
    private ListView lvItem;
    private ListItemAdapter adapter;
    private Toolbar toolbar,settingBar;
    private List<Item> mItemList;
    SearchView searchView;
    /**
     * Stays null until the end of onCreate, so touches arriving before then, or after a failed
     * database copy, are ignored by onTouchEvent.
     */
    private GestureDetectorCompat gestureDetectorCompat = null;
    /**
     * Clears the shared search text, closes this screen and opens the screen named in
     * State.lastActivity; any value other than the two checked leads to Analysis.
     */
    public void onBackPressed(){
        Items2.searchText=" ";
        finish();
        super.onBackPressed();
        if (State.lastActivity.equals("ChooseItemDes")){
            startActivity(new Intent(Result.this,ChooseItemDes.class));
        }else if (State.lastActivity.equals("Items2")){
            startActivity(new Intent(Result.this,Items2.class));
        }
        else{
            startActivity(new Intent(Result.this,Analysis.class));
        }
        // Sets the slide-from-bottom animation for the activity just started.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

    }
    protected void onCreate(Bundle savedInstanceState) {

        // Slide transitions need API 21, so older versions keep the default enter animation; the
        // transition is set before the content view is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Slide slide=new Slide();
            slide.setSlideEdge(Gravity.RIGHT);
            getWindow().setEnterTransition(slide);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);


        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        lvItem = findViewById(R.id.listview_item);

        // The helper is created before the file check because the first-run branch needs it to
        // create the database file.
        mDBItemSearchHelper= new DatabaseItemSearchHelper(this);

        // The static flag carries a landscape choice made earlier, so a reopened or restarted
        // Result keeps that orientation.
        if(Items2.rotatePage){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        // On first run, copy the bundled database out of the assets
        File database = getApplicationContext().getDatabasePath("database1400.sqlite");
        // Opening and closing a readable database makes the helper create the database file and
        // its folder, so the FileOutputStream in copyDatabase has a place to write; the copy then
        // overwrites that file.
        if (false == database.exists()) {
            mDBItemSearchHelper.getReadableDatabase();
            mDBItemSearchHelper.close();
            if (!copyDatabase(this))
            {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // After a failed copy, onCreate stops here, so the list, title fonts, about button
                // and swipe detector are never set up.
                return;
            }
        }

        // The same list backs the adapter, the count, the share text and the export.
        mItemList = mDBItemSearchHelper.getListSearchItem();

        adapter = new ListItemAdapter(this,mItemList);

        lvItem.setAdapter(adapter);

        resultCount=mItemList.size();


        setFont();

        aboutBtn=findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(Result.this,Fap.class));
            }
        });
        // The swipe listener receives this activity as its second argument; touches reach it only
        // through onTouchEvent.
        DetectSwipeGestureListener gestureListener = new DetectSwipeGestureListener();
        gestureListener.setActivity(null,this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

    }
    /**
     * Applies the app font from FirstActivity to the header views and writes the title; e.g. a
     * search for abc that returns 12 rows ends the title with 'abc' : 12.
     */
    public void setFont(){
        TextView tx1=findViewById(R.id.titleItem11);
        TextView tx2 = findViewById(R.id.titleItem111);
        TextView tx3=findViewById(R.id.titleItem1111);
        TextView tx4=findViewById(R.id.t1);
        TextView tx5=findViewById(R.id.t2);
        TextView tx6=findViewById(R.id.t3);
        TextView tx7=findViewById(R.id.t4);

        tx7.setTypeface(FirstActivity.custom_font);
        tx3.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx4.setTypeface(FirstActivity.custom_font);
        tx5.setTypeface(FirstActivity.custom_font);
        tx6.setTypeface(FirstActivity.custom_font);
        tx1.setText("تعداد نتایج جست و جو برای: "+"'"+Items2.searchText+"'"+" : "+resultCount);
        tx2.setVisibility(View.GONE);
       // Until the user saves in Setting, the defaults are seeded from this screen: the typeface,
       // and a base size in sp obtained by dividing the pixel size by scaledDensity, e.g. 42 px at
       // 3.0 gives 14, which Setting uses as defSize.
       if(Setting.set==false) {
           Setting.myFont = FirstActivity.custom_font;
           Items2.fontSize=tx4.getTextSize()/ getResources().getDisplayMetrics().scaledDensity;
       }
    }
    /**
     * Only shows a toast; tapping a row opens nothing here.
     */
    public void myItemClickHandler(View v){
        Toast.makeText(getApplicationContext(),"برای دیدن آنالیز از دفترچه مربوطه اقدام کنید.",Toast.LENGTH_LONG).show();

    }
    /**
     * Streams the asset to the database path in 1 KB chunks and returns true. On any exception it
     * deletes the database file and returns false. The loop ends when read returns 0 or -1.
     */
    private boolean copyDatabase(Context context) {

        try {

            InputStream inputStream = context.getAssets().open("database1400.sqlite");
            String outFileName = context.getDatabasePath("database1400.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("Items", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase("database1400.sqlite");
        }
        return false;
    }

    /**
     * Each handled id returns true; any other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=false;
        int i = item.getItemId();
        switch (i) {
            // The export, and its toast, wait for the permission answer.
            case R.id.action_excel:
                requestPermission();
                result=true;
                break;
            // This only attaches the submit listener to searchView, which onCreateOptionsMenu sets
            // only when the main menu is inflated; the query takes effect when the user submits
            // it.
            case R.id.action_search:
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Submitting marks this screen as the settings return target, clears
                        // ChooseItemDes.mainSearch, stores the query, and restarts Result so that
                        // onCreate reloads the rows for the new text.
                        Setting.lastOpenIntent="Result";
                        ChooseItemDes.mainSearch=false;
                        Items2.searchText=searchView.getQuery().toString();
                        finish();
                        startActivity(new Intent(Result.this,Result.class));
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
                result=true;
                break;
            case R.id.action_setting:
                finish();
                Setting.lastOpenIntent="Result";
                startActivity(new Intent(Result.this, Setting.class));
                result=true;
                break;
            case R.id.action_rotate:
                // Any requested orientation other than portrait, including the unspecified value a
                // fresh screen has, counts as not portrait, so the first tap from that state
                // selects portrait.
                if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Items2.rotatePage=true;
                }
                else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Items2.rotatePage=false;
                }
                result=true;
                break;
            case R.id.action_option:
                setbar=true;
                // Toggle the settings toolbar
                settingBar=findViewById(R.id.setbar);
                if (settingBar.getVisibility()==View.VISIBLE){
                    settingBar.setVisibility(View.GONE);
                    setbar=false;}
                else{
                    // The settings bar becomes the action bar and setbar is true, so the next menu
                    // build inflates the settings menu.
                    setSupportActionBar(settingBar);
                    setbar=true;
                    settingBar.setVisibility(View.VISIBLE);}
                result=true;
                break;

            case R.id.action_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is built by Items2.rowsText from the rows currently listed.
                shareIntent.putExtra(Intent.EXTRA_TEXT, Items2.rowsText(mItemList));
                startActivity(Intent.createChooser(shareIntent,"Share this text via"));
                result=true;
                break;
            case R.id.action_star:
                Toast.makeText(getBaseContext(),"افزودن به لیست برگزیده ها در به روزرسانی های آتی فعال می گردد.", Toast.LENGTH_LONG).show();
                result=true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    /**
     * Returns the height of the on-screen navigation buttons in pixels as real height minus usable
     * height, e.g. 1920 - 1794 = 126. It returns 0 below API 17, where getRealMetrics is
     * unavailable, or when there is no gap.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }
    /**
     * The menu choice depends on setbar; only the main menu provides the search view used by
     * onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        if(setbar){
            getMenuInflater().inflate(R.menu.setmenu,menu);
        }
        else {
            getMenuInflater().inflate(R.menu.menu, menu);
            searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setQueryHint("جست و جو");
            // Finds the search view's inner text field by its support library id so the app font
            // can be set on it.
            TextView tv = searchView.findViewById(R.id.search_src_text);
            tv.setTypeface(FirstActivity.custom_font);
            // Removing the width cap lets the expanded search view fill the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);}
        return true;
    }
    @Override
    public void onItemSelected(AdapterView<?> textView, View v, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Passes every touch to the swipe detector and always reports the touch as handled.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (gestureDetectorCompat != null) {
            gestureDetectorCompat.onTouchEvent(motionEvent);
        }
        return true;
    }
    public void displayMessage(String message) {
    }
    /**
     * Only the export request code is handled, and only when the first permission is granted; a
     * denial does nothing visible.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    excel= new Excel();
                    file=excel.exportItems(mItemList);
                    Toast.makeText(getApplication(),"خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.", Toast.LENGTH_LONG).show();
                }
        }
    }

    /**
     * From API 23 the storage permission is requested at runtime and the export waits for
     * onRequestPermissionsResult; on older versions the export runs at once.
     */
    private void requestPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestPermissions(new String[] {permission}, REQUEST_WRITE_PERMISSION);
        }
        else
        {
            excel= new Excel();
            file=excel.exportItems(mItemList);
            Toast.makeText(getApplication(),"خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.", Toast.LENGTH_LONG).show();
        }
    }
}
