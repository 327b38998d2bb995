/*
 * Activity that lists the items of the book, year and chapter chosen earlier, using static fields
 * of ChooseItemDes, Fasls and Daftarche for the titles and for deciding whether analyses exist.
 * onCreate copies the database on the first start, fills the list, and wires the up button, star
 * checkbox, about button and swipe detector. The options menu handles search (which hands off to
 * Result), settings, rotation, plain-text share and an Excel export that waits for the storage
 * permission. Static fields such as mItemList, rotatePage, searchText and itemChosen carry state
 * across activity recreation and between screens.
 */
package com.android.faap.faragamara;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.faap.faragamara.adapter.ListItemAdapter;
import com.android.faap.faragamara.database.DatabaseItemHelper;
import com.android.faap.faragamara.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Items2 extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Chooses which menu onCreateOptionsMenu inflates: setmenu when true, the main menu otherwise;
     * action_option flips it.
     */
    public boolean setbar=false;
    /**
     * Holds 0 or 1 and mirrors the star state that setCheckStar reads back from the database.
     */
    int starCheck=0;
    /**
     * The list currently shown; share and the Excel export read it, so refiltering through the
     * checkbox changes what they output.
     */
    public static List<Item> mItemList;
    public static String searchText=" ";
    private ListView lvItem;
    private CheckBox checkStar;
    /**
     * Static so it survives the recreation that an orientation change causes; onCreate reapplies
     * landscape and shows the up button when it is true.
     */
    public static boolean rotatePage= false;
    /**
     * When true, onCreate shows the star checkbox; nothing in this class sets it.
     */
    public static boolean visStar= false;
    private Toolbar settingBar;
    TextView stext;
    public static String itemChosen;
    private Toolbar toolbar;
    private DatabaseItemHelper mDBItemHelper;
    private ListItemAdapter adapter;
    Button upBtn;
    SearchView searchView;
    android.view.Menu setMenu;
    /**
     * Text size in sp captured by setFont from the t1 view.
     */
    public static float fontSize;
    GifImageView aboutBtn;
    /**
     * Stays null until the end of onCreate, and stays null if onCreate returns early after a
     * failed copy; onTouchEvent checks for this.
     */
    private GestureDetectorCompat gestureDetectorCompat=null;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
        startActivity(new Intent(Items2.this,ChooseItemDes.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.gestureDetectorCompat != null) {
            this.gestureDetectorCompat.onTouchEvent(motionEvent);
        }
        // Every touch is reported as consumed, whether or not the detector acted on it.
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Slide enter transition exists only from API 21, so older devices open without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setSlideEdge(Gravity.RIGHT);
            getWindow().setEnterTransition(slide);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        // This must run before State.lastActivity is overwritten below, or the check would always
        // see "Items2".
        if (State.lastActivity.equals("ChooseItemDes")) {
            // The inner if has no braces around it, so its else belongs to the inner test, and
            // years other than 1398–1400 get no toast at all. The inner test lists book/chapter
            // pairs with no analyses, for example Fasls.faslchosen 43 with Daftarche.bookchosen 2.
            // The same list appears in myItemClickHandler, and both copies must change together.
            if (ChooseItemDes.yearchosen.equals("1398") | ChooseItemDes.yearchosen.equals("1399") | ChooseItemDes.yearchosen.equals("1400"))
                if ((ChooseItemDes.bookChoosen.equals("کلان راه سازی") && ChooseItemDes.yearchosen.equals("1400")) || (Fasls.faslchosen == 28 && Daftarche.bookchosen == 5) || (Fasls.faslchosen == 29 && Daftarche.bookchosen == 5) || (Fasls.faslchosen == 47 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 46 && Daftarche.bookchosen == 2)
                        || (Fasls.faslchosen == 45 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 44 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 43 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 26 && Daftarche.bookchosen == 4) || (Fasls.faslchosen == 25 && Daftarche.bookchosen == 4)) {
                    Toast.makeText(getApplicationContext(), "در حال حاضر برای این دفترچه آنالیزبها در دسترس نیست.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "با کلیک روی شرح فهرست بهاء، آنالیزبهای آیتم مشاهده می شود.", Toast.LENGTH_LONG).show();
                }
        }
          State.lastActivity=this.getLocalClassName();
        // setFont must follow setContentView because it looks up views in the inflated layout.
        setFont();
        upBtn = findViewById(R.id.upBtn);
        checkStar=findViewById(R.id.checkBox);
        stext = findViewById(R.id.r4);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        TextView t111=findViewById(R.id.titleItem111);
        t111.setText("فهرست بهای واحد پایه رشته "+ChooseItemDes.bookChoosen+" سال " +ChooseItemDes.yearchosen);
        TextView t11=findViewById(R.id.titleItem11);
        t11.setText("فصل "+Fasls.faslStr+". "+ChooseItemDes.faslChoosen);
        lvItem = findViewById(R.id.listview_item);
        mDBItemHelper= new DatabaseItemHelper(this);
        File dbFile = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!dbFile.exists()) {
            // creates the databases folder before the asset is copied into it
            mDBItemHelper.getReadableDatabase();
            // The helper's connection to the file is closed before the asset overwrites that file.
            mDBItemHelper.close();
            if(copyDatabase(this))
            {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here skips every listener and the gesture detector, leaving only the
                // empty list on screen.
                return;
            }
        }
      // The first load is unfiltered; the star checkbox refilters it later.
      mItemList= mDBItemHelper.getListItem(false);
        adapter=new ListItemAdapter(Items2.this,mItemList);
        lvItem.setAdapter(adapter);
        lvItem.setClickable(true);
        if(visStar)
        {checkStar.setVisibility(View.VISIBLE);}

        if(rotatePage)
        { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            upBtn.setVisibility(View.VISIBLE); }else
        {upBtn.setVisibility(View.GONE); }
        // The up button toggles the toolbar. Hiding it also hides titleItem11, and hides
        // titleItem111 only in portrait. Showing it restores both titles and keeps the button only
        // in landscape. The upy4 and upy5 backgrounds mark the two states.
        this.upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbar.getVisibility() == View.VISIBLE) {
                    toolbar.setVisibility(View.GONE);
                    upBtn.setVisibility(View.VISIBLE);
                    upBtn.setBackgroundResource(R.drawable.upy4);
                    if (!rotatePage) {
                        Items2.this.findViewById(R.id.titleItem111).setVisibility(View.GONE);
                    }
                    findViewById(R.id.titleItem11).setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    if (!rotatePage)
                        upBtn.setVisibility(View.GONE);
                    else
                        upBtn.setVisibility(View.VISIBLE);
                    upBtn.setBackgroundResource(R.drawable.upy5);
                    Items2.this.findViewById(R.id.titleItem111).setVisibility(View.VISIBLE);
                    findViewById(R.id.titleItem11).setVisibility(View.VISIBLE);

                }
            }
        });
        checkStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requeries with the checkbox state and builds a new adapter; because this
                // replaces the static list, share and export then follow the filter.
                mItemList = mDBItemHelper.getListItem(checkStar.isChecked());
                adapter=new ListItemAdapter(Items2.this,mItemList);
                lvItem.setAdapter(adapter);
            }
        });
        aboutBtn=findViewById(R.id.aboutB);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide animation is set right after finish(), before Fap starts.
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                startActivity(new Intent(Items2.this, Fap.class));
            }
        });
        // The listener gets this activity with null as the second argument; the detector then
        // feeds it from onTouchEvent.
        DetectSwipeGestureListener gestureListener = new DetectSwipeGestureListener();
        gestureListener.setActivity(this, null);
        this.gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);
    }
    /**
     * Applies FirstActivity.custom_font to seven text views. When Setting.set is false, the
     * defaults go into Setting.myFont and fontSize. The pixel size is divided by scaledDensity to
     * get sp, so 42 px at a scaledDensity of 3 gives 14.
     */
    public void setFont(){
        TextView tx1=findViewById(R.id.titleItem11);
        TextView tx2=findViewById(R.id.titleItem111);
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
        tx2.setVisibility(View.VISIBLE);
        if (!Setting.set) {
            Setting.myFont = FirstActivity.custom_font;
            Items2.fontSize = tx4.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        }
    }
    /**
     * Toggles the star of the item whose id is the checkbox's view id. checkListStar returning 0
     * gives the filled icon, and any other value gives the empty one. Both branches call
     * setListStar with the same id, so only the icon and starCheck differ between them. The send
     * icon changes only after the setting-bar menu has been built, since only then is setMenu set.
     */
    public  void setCheckStar(View view){
        CheckBox cb=(CheckBox) view;
        Toast.makeText(this, "Bro, :) ", Toast.LENGTH_SHORT).show();

        if (setMenu != null) {
            setMenu.findItem(R.id.action_send).setIcon(R.drawable.ic_send_black_24dp);
        }
       starCheck= mDBItemHelper.checkListStar(cb.getId());
         if(starCheck==0) {
             cb.setButtonDrawable(R.drawable.ic_check_box_black_24dp);
             starCheck=1;
             mDBItemHelper.setListStar(cb.getId());
         }else{
             cb.setButtonDrawable(R.drawable.ic_check_box_outline_blank_black_24dp);
             starCheck=0;
             mDBItemHelper.setListStar(cb.getId());
        }

    }

    public void myItemClickHandler(View view) {

         // The choice is stored before the checks, so it is kept even when Analysis is not opened.
         itemChosen=(String)view.getTag();
        // The else near the end belongs to this outer year test, giving three outcomes. Chapter 28
        // of book 5 in 1399 shows the unavailable toast, year 1397 shows the years toast, and any
        // other pair in 1398–1400 opens Analysis.
        if (ChooseItemDes.yearchosen.equals("1398") | ChooseItemDes.yearchosen.equals("1399") | ChooseItemDes.yearchosen.equals("1400"))
            if ((ChooseItemDes.bookChoosen.equals("کلان راه سازی") && ChooseItemDes.yearchosen.equals("1400")) || (Fasls.faslchosen == 28 && Daftarche.bookchosen == 5) || (Fasls.faslchosen == 29 && Daftarche.bookchosen == 5) || (Fasls.faslchosen == 47 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 46 && Daftarche.bookchosen == 2)
                    || (Fasls.faslchosen == 45 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 44 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 43 && Daftarche.bookchosen == 2) || (Fasls.faslchosen == 26 && Daftarche.bookchosen == 4) || (Fasls.faslchosen == 25 && Daftarche.bookchosen == 4)) {
                Toast.makeText(getApplicationContext(), "در حال حاضر برای این دفترچه آنالیزبها در دسترس نیست.", Toast.LENGTH_LONG).show();
            } else {
        Intent intent=new Intent(Items2.this,Analysis.class);
        startActivity(intent);
            }else {
            Toast.makeText(getApplicationContext(), " آنالیزبها برای سال 1398، 1399 و 1400 موجود هست. ", Toast.LENGTH_LONG).show();
        }
       }
    /**
     * Same copy as Items.copyDatabase: the asset is streamed into the database path in 1024-byte
     * chunks, and true means the whole stream was written.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("database1400.sqlite");
            String outFileName = context.getDatabasePath("database1400.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // The loop ends when read returns -1 at the end of the stream.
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


       switch (id) {
            case R.id.action_excel:
                // The export, and its toast, wait for the permission result.
                requestPermission();
               return true;
            case R.id.action_search:
                // The query listener is attached only when the search action is tapped, and
                // searchView comes from onCreateOptionsMenu. On submit, the activity records
                // "Items2" as the last open screen, clears ChooseItemDes.mainSearch, keeps the
                // query in the static searchText, finishes and opens Result. Returning false lets
                // SearchView also run its default submit handling.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Setting.lastOpenIntent = "Items2";
                        ChooseItemDes.mainSearch=false;
                        searchText=searchView.getQuery().toString();
                        finish();
                        Intent intent = new Intent(Items2.this, Result.class);
                        startActivity(intent);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;

                    }
                });
                return true;
            case R.id.action_setting:
                finish();
                Setting.lastOpenIntent = "Items2";
                startActivity(new Intent(Items2.this, Setting.class));
                return true;
            case R.id.action_send:
                Toast.makeText(Items2.this, "به بخش برگزیده ها اضافه شد.", Toast.LENGTH_LONG).show();
                return true;
            case R.id.action_star:
                Toast.makeText(getBaseContext(), "افزودن به لیست برگزیده ها در به روزرسانی های آتی فعال می گردد.", Toast.LENGTH_LONG).show();
                return true;
            case R.id.action_rotate:
                // Only a requested portrait switches to landscape; any other value, including
                // unspecified, switches to portrait. rotatePage records the choice so the
                // recreated activity can reapply it in onCreate.
                if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                {setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    rotatePage=true;
                } else
                {   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    rotatePage=false;
                }
                // The up button is shown after either switch, because the toolbar may need to be
                // restored in either orientation.
                upBtn.setVisibility(View.VISIBLE);
                return true;
            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is built from the currently shown list, one line per item.
                share.putExtra(Intent.EXTRA_TEXT, rowsText(mItemList));
               startActivity(Intent.createChooser(share, "Share this text via"));
                return true;
            case R.id.action_option:
                // Toggles the setting bar. Making it the support action bar rebuilds the menu, and
                // with setbar true that menu comes from setmenu.
                setbar = true;
                settingBar = findViewById(R.id.setbar);
                if (settingBar.getVisibility() == View.VISIBLE) {
                    settingBar.setVisibility(View.GONE);
                    setbar = false;
                } else {
                    setSupportActionBar(settingBar);
                    setbar = true;
                    settingBar.setVisibility(View.VISIBLE);
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Height in pixels of the on-screen button bar: the real display height minus the usable
     * height. For example, real 1920 and usable 1794 give 126. Before API 17, and whenever the two
     * heights are equal, it returns 0.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        // getRealMetrics is only available with API 17 and +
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

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        // setMenu is kept for setCheckStar, and searchView is kept for the search action; each is
        // assigned only when its own menu is inflated.
        if (setbar) {getMenuInflater().inflate(R.menu.setmenu, menu);
            setMenu=menu;
        } else {
            getMenuInflater().inflate(R.menu.menu, menu);
            MenuItem searchItem = menu.findItem(R.id.action_search );
            searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint("جست و جو");
            // The search field is reached through the appcompat id of its inner text view so it
            // can use the app font, and the max width lets it take the full toolbar.
            TextView tv = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            tv.setTypeface(FirstActivity.custom_font);
            searchView.setMaxWidth(Integer.MAX_VALUE);

          }
        return true;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Repeats the up button's toolbar and title toggle, but only once onCreate has found upBtn.
     * Without that check, a call before setup would dereference null views.
     */
    public void displayMessage(String s) {
        if (upBtn != null) {
            if (toolbar.getVisibility() == View.VISIBLE) {
                toolbar.setVisibility(View.GONE);
                upBtn.setVisibility(View.VISIBLE);
                upBtn.setBackgroundResource(R.drawable.upy4);
                if (!Items2.rotatePage) {
                    Items2.this.findViewById(R.id.titleItem111).setVisibility(View.GONE);
                }
                Items2.this.findViewById(R.id.titleItem11).setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                if (!Items2.rotatePage)
                    upBtn.setVisibility(View.GONE);
                else
                    upBtn.setVisibility(View.VISIBLE);
                upBtn.setBackgroundResource(R.drawable.upy5);
                Items2.this.findViewById(R.id.titleItem111).setVisibility(View.VISIBLE);
                Items2.this.findViewById(R.id.titleItem11).setVisibility(View.VISIBLE);

            }
        }
    }
    Excel excel;
    File file;
    /**
     * Matched in onRequestPermissionsResult to tell this storage request from others.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;
    /**
     * Copies the e1.xls asset over this.file and opens it in a spreadsheet viewer through the
     * FileProvider authority named after the package plus ".provider". this.file must already be
     * set, which the export does. If no app can view the file, nothing happens.
     */
    public void openEXCEL() throws IOException {
        InputStream in = getAssets().open("e1.xls");
        copyInputStreamToFile(in, this.file);
        in.close();

        Intent viewExcel = new Intent(Intent.ACTION_VIEW);
        viewExcel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Uri excelUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.file);
        viewExcel.setDataAndType(excelUri,"application/vnd.ms-excel");
        // The viewer can read the content URI only with this temporary read grant.
        viewExcel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(viewExcel);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Copies until read returns -1 and closes only the output stream; the caller closes the input.
     */
    private static void copyInputStreamToFile(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.close();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The export runs only for this request code and a granted first result; a denial or an
        // empty result does nothing and shows no toast.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
             excel=new Excel();
             file=excel.exportItems(mItemList);
             Toast.makeText(getApplication(), "خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.", Toast.LENGTH_LONG).show();
        }
    }

    private void requestPermission() {
        // From API 23 the write permission is requested at runtime and the export waits for the
        // result; older versions export at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            excel=new Excel();
            file=excel.exportItems(mItemList);
            Toast.makeText(getApplication(), "خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The listed rows, one a line, with the columns of the Excel export: the text that share sends.
     */
    static String rowsText(List<Item> items) {
        // Each item adds one newline-terminated line, so two items give two lines and an empty
        // list gives an empty string.
        String rows = "";
        for (Item d : items) {
            rows += d.getFbh_cofh() + " " + d.getFbh_desc() + " " + d.getFbh_unit() + " " + d.getFbh_pcun() + "\n";
        }
        return rows;
    }
    public void readExcel(){
        Environment.getExternalStorageDirectory();
        File file = new File("");

    }
}
