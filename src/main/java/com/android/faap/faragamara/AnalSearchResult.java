/*
 * Opens a bundled SQLite database, copying it from the assets when the file is absent, reads a
 * list of Anal rows and shows their row positions grouped by anal_type in an expandable list.
 * getData reads the static mAnalList rather than taking an argument, so onCreate must fill that
 * list before building the groups, and the same list feeds the Excel export. The toolbar menu
 * either relaunches this screen with a new search text held in Analysis.searchText, exports to
 * Excel once storage permission is granted, or opens Setting. Back resets the search text and
 * starts the screen chosen from State.lastActivity.
 */
package com.android.faap.faragamara;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.faap.faragamara.adapter.ExpandableListAnalAdapter;
import com.android.faap.faragamara.database.DatabaseAnalSearchHelper;
import com.android.faap.faragamara.model.Anal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class AnalSearchResult extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Toolbar toolbar;
    private ListView lvAnal;
    private ExpandableListAnalAdapter adapter;
    private DatabaseAnalSearchHelper mDBAnalSearchHelper;
    public static List<Anal> mAnalList;
    SearchView sv;
    int resultCount;

    private GestureDetectorCompat gestureDetectorCompat = null;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    HashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;
    Excel excel;
    java.io.File file;
    GifImageView aboutBtn;

    @Override
    public void onBackPressed() {
        // The search text is shared static state; it is reset to a single space before another
        // screen opens.
        Analysis.searchText = " ";
        finish();
        super.onBackPressed();
        // The choice depends on the name State.lastActivity holds at this moment; this screen's
        // onCreate wrote its own local class name there, which leads to the Analysis branch unless
        // another screen has overwritten it since.
        if (State.lastActivity.equals("ChooseItemDes")) {
            Intent intent = new Intent(AnalSearchResult.this, ChooseItemDes.class);
            startActivity(intent);
        } else if (State.lastActivity.equals("Items2")) {
            Intent intent = new Intent(AnalSearchResult.this, Items2.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AnalSearchResult.this, Analysis.class);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Slide transition class exists only from Lollipop, so older devices open with the
        // default animation; the enter transition is set on the window before the content view is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide s = new Slide();
            s.setSlideEdge(Gravity.RIGHT);
            getWindow().setEnterTransition(s);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablea);
        State.lastActivity = getLocalClassName();
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        lvAnal = findViewById(R.id.listview_item);
        mDBAnalSearchHelper = new DatabaseAnalSearchHelper(this);
        // getReadableDatabase is opened and closed before the copy when the file is missing, and
        // copyDatabase then writes over the file at the same path.
        File databases = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!databases.exists()) {
            mDBAnalSearchHelper.getReadableDatabase();
            mDBAnalSearchHelper.close();
            if (!copyDatabase(this)) {

                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // On a failed copy the rest of onCreate is skipped, so the list stays empty and
                // mAnalList keeps whatever it held before.
                return;
            }
        }
        // Must run before getData, which reads this static field.
        mAnalList = mDBAnalSearchHelper.getListSearchAnal();
        expandableListView = findViewById(R.id.expandableListView);
        expandableListDetail = getData();
        // getData builds a LinkedHashMap, so these keys keep its insertion order and the group
        // order on screen is fixed.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new ExpandableListAnalAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        // A tap toasts the group title and the child string, which is a row position in mAnalList,
        // e.g. the title followed by " -> 4" for the fifth row; returning false leaves the click
        // unconsumed.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Toast.makeText(
                        getApplicationContext(),
                        expandableListTitle.get(groupPosition)
                                + " -> "
                                + expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(
                                childPosition), Toast.LENGTH_SHORT
                ).show();
                return false;
            }
        });
        // Must be set before setFont, which prints this count in the title text.
        resultCount = mAnalList.size();
        setFont();
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

    }

    /**
     * Applies the shared custom font to ten text views, writes a fixed label with the quoted
     * search text and the result count into the first, and hides the next two.
     */
    public void setFont() {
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
        tx1.setText("\u062a\u0639\u062f\u0627\u062f \u0646\u062a\u0627\u06cc\u062c \u062c\u0633\u062a \u0648 \u062c\u0648 \u0628\u0631\u0627\u06cc: '" + Analysis.searchText + "' : " + resultCount);
        tx2.setVisibility(View.GONE);
        tx3.setVisibility(View.GONE);
        // Until Setting.set is true, the defaults in Setting and Items2 are seeded from this
        // screen; fontSize converts tx4's text size from pixels back to scaled units, e.g. 42 px
        // at a scaledDensity of 3 gives 14.
        if (!Setting.set) {
            Setting.myFont = FirstActivity.custom_font;
            Items2.fontSize = tx4.getTextSize() / getResources().getDisplayMetrics().scaledDensity;

        }

    }

    /**
     * Copies the asset into the app's database path in 1024-byte chunks and returns true; any
     * exception returns false after removing the database file.
     */
    private boolean copyDatabase(Context context) {
        try {
            AssetManager am = context.getAssets();

            InputStream inputStream = am.open("database1400.sqlite");


            // Path to the just created database
            String outFileName = context.getDatabasePath("database1400.sqlite").getPath();

            // Open the empty database as the output stream
            OutputStream output = new FileOutputStream(outFileName);

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which fails the > 0 test and ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            // Close the streams
            output.flush();
            output.close();


            Log.w("Anal", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase("database1400.sqlite");
            return false;
        }
    }

    /**
     * Splits mAnalList by anal_type: types 0 to 3 each go to their own list of row positions
     * stored as strings, and any other type is dropped. For example, rows 0 and 2 of type 3 and
     * row 1 of type 0 give a group holding "0" and "2", then a group holding "1".
     */
    public static HashMap<String, List<String>> getData() {

        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        List<String> ensan = new ArrayList<String>();
        List<String> mashin = new ArrayList<String>();
        List<String> masaleh = new ArrayList<String>();
        List<String> haml = new ArrayList<String>();
        int type;
        // mAnalList must be set before this runs; a null list throws NullPointerException here.
        for (int i = 0; i < mAnalList.size(); i++) {
            type = mAnalList.get(i).getAnal_type();
            switch (type) {
                case 0:
                    haml.add(String.valueOf(i));

                    break;
                case 1:
                    masaleh.add(String.valueOf(i));
                    break;
                case 2:
                    mashin.add(String.valueOf(i));
                    break;
                case 3:
                    ensan.add(String.valueOf(i));
                    break;
            }
        }
        // Groups are inserted in type order 3, 2, 1, 0, and empty lists are skipped so no header
        // appears without children.
        if (ensan.size() != 0)
            expandableListDetail.put("  \u0646\u06cc\u0631\u0648\u06cc \u0627\u0646\u0633\u0627\u0646\u06cc", ensan);
        if (mashin.size() != 0)
            expandableListDetail.put("  \u0645\u0627\u0634\u06cc\u0646 \u0622\u0644\u0627\u062a", mashin);
        if (masaleh.size() != 0)
            expandableListDetail.put("  \u0645\u0635\u0627\u0644\u062d", masaleh);
        if (haml.size() != 0)
            expandableListDetail.put("  \u062d\u0645\u0644", haml);

        return expandableListDetail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only attaches the submit listener to sv, which onCreateOptionsMenu stored. A submit
            // records this screen in Setting.lastOpenIntent, clears ChooseItemDes.mainSearch,
            // stores the query in Analysis.searchText and restarts this activity so onCreate
            // reloads the list.
            case R.id.action_search:
                sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        Setting.lastOpenIntent = "AnalSearchResult";
                        ChooseItemDes.mainSearch = false;
                        Analysis.searchText = sv.getQuery().toString();
                        finish();
                        Intent intent = new Intent(AnalSearchResult.this, AnalSearchResult.class);
                        startActivity(intent);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        return false;
                    }
                });
                break;
            case R.id.action_excel:
                // From API 23 the export, and its toast, wait for the permission callback. Below
                // that they come at once.
                requestPermission();
                break;
            // Records this screen's name in Setting.lastOpenIntent, then finishes and opens
            // Setting.
            case R.id.action_setting:
                finish();
                Setting.lastOpenIntent = "AnalSearchResult";
                Intent intent = new Intent(AnalSearchResult.this, Setting.class);
                startActivity(intent);
                break;
            // Items handled above return true; any other item goes to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Returns the display height in pixels that getMetrics leaves out of the usable area, as real
     * height minus usable height, e.g. 1920 minus 1794 gives 126. It returns 0 below API 17 or
     * when the real height is not larger.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // getRealMetrics is only available with API 17 and +
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            // The same DisplayMetrics object is reused, so usableHeight has to be read before this
            // call overwrites heightPixels.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                result = realHeight - usableHeight;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Keeps the SearchView in sv for onOptionsItemSelected; the maximum width lets the search
        // field stretch across the whole toolbar.
        sv = (SearchView) item.getActionView();
        sv.setQueryHint("\u062c\u0633\u062a \u0648 \u062c\u0648");
        // search_src_text is the edit field inside the support SearchView, so the hint and the
        // typed query use the custom font.
        TextView searchEditText = sv.findViewById(R.id.search_src_text);
        searchEditText.setTypeface(FirstActivity.custom_font);
        sv.setMaxWidth(Integer.MAX_VALUE);
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events reach the gesture detector only when one is set; returning true marks each touch
        // as handled either way.
        if (this.gestureDetectorCompat != null) {
            this.gestureDetectorCompat.onTouchEvent(event);
        }
        return true;
    }


    public void displayMessage(String message) {
    }

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from any other.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The export runs only when the first result is granted; a denial, or an empty result
        // array from a cancelled request, does nothing. The file returned by exportAnalysis is
        // kept in the file field.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            excel = new Excel();
            file = excel.exportAnalysis(mAnalList);
            Toast.makeText(getApplication(), "\u062e\u0631\u0648\u062c\u06cc \u0627\u06a9\u0633\u0644 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u062f\u0627\u062e\u0644\u06cc \u0648 \u062f\u0631 \u067e\u0648\u0634\u0647 FaragamAra \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * From Marshmallow on, the storage permission is asked for on every export, even when it is
     * already granted; the system then answers at once through onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            excel = new Excel();
            file = excel.exportAnalysis(mAnalList);
            Toast.makeText(getApplication(), "\u062e\u0631\u0648\u062c\u06cc \u0627\u06a9\u0633\u0644 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u062f\u0627\u062e\u0644\u06cc \u0648 \u062f\u0631 \u067e\u0648\u0634\u0647 FaragamAra \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a.", Toast.LENGTH_LONG).show();
        }
    }
}
