/*
 * Lets the user pick a year, a book and a chapter from three linked spinners, then go to the item
 * list, open or download the book's PDF, or run a search. On creation it copies the bundled SQLite
 * database from assets if it is absent, then fills the spinners from the year, book and chapter
 * helpers. Selections go into static fields that other screens read (Daftarche.bookchosen,
 * Fasls.faslchosen, Items2.searchText). A year change rebuilds the book and chapter spinners, and
 * a book change rebuilds the chapter spinner. The PDF button opens an existing file, or asks for
 * storage permission and then queues downloads whose completion receiver opens the file.
 */
package com.android.faap.faragamara;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.faap.faragamara.database.DatabaseBookHelper;
import com.android.faap.faragamara.database.DatabaseFaslHelper;
import com.android.faap.faragamara.database.DatabaseYearHelper;
import com.android.faap.faragamara.model.Book;
import com.android.faap.faragamara.model.Fasl;
import com.android.faap.faragamara.model.Year;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ChooseItemDes extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static selection names kept across activities; the spinner callbacks overwrite these
     * defaults once the user or the initial layout selects an entry.
     */
    public static String bookChoosen = "ابنیه" , faslChoosen = "عملیات تخریب", yearchosen = "1400";
    /**
     * Book number for which the chapter spinner was last built; onItemSelected compares the new
     * book number against it to decide whether to rebuild that spinner.
     */
    public static int bookp = 1;
    /**
     * mainSearch is set to true when a search is submitted, and first is set to false when the
     * item-list button is pressed; other screens read them.
     */
    public static boolean mainSearch = true, first = true;

    /**
     * Spinner positions restored whenever a spinner is rebuilt; being static, they outlast this
     * activity instance. yearPosList = 3 indexes the filtered year list, so that list needs at
     * least four entries or get throws IndexOutOfBoundsException.
     */
    static int yearPosList = 3, faslPosList = 0, bookPosList = 0;


    GifImageView aboutBtn;
    Button cidBtn, pdfBtn;
    private List<Year> mYearList;
    private List<Book> mBookList;
    private List<Fasl> mFaslList;
    private DatabaseYearHelper mDBYearHelper;
    private DatabaseFaslHelper mDBFaslHelper;
    private DatabaseBookHelper mDBBookHelper;
    /**
     * addYear is a loop variable in SetSpinnerYear; yearp starts at 1400, the same as the default
     * yearchosen, so an initial selection of 1400 triggers no rebuild.
     */
    int addYear, yearp = 1400;
    private Toolbar toolbar;
    /**
     * dlBook is set by the PDF button and read later in the permission callback; file is read by
     * openPdf, including from the download-complete receiver.
     */
    Book dlBook;

    SearchView searchView;
    File file;

    /**
     * Back finishes this screen and returns to MainActivity with the bottom slide animation
     * instead of the default transition.
     */
    public void onBackPressed() {

        finish();
        super.onBackPressed();
        startActivity(new Intent(ChooseItemDes.this,MainActivity.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_item_des2);


        // Records this screen's name in State.lastActivity.
        State.lastActivity = (getLocalClassName());

        cidBtn = findViewById(R.id.cidBtn2);
        pdfBtn = findViewById(R.id.pdfBtn);
        mDBYearHelper = new DatabaseYearHelper(this);
        mDBBookHelper = new DatabaseBookHelper(this);
        mDBFaslHelper = new DatabaseFaslHelper(this);

        TextView tx1 = findViewById(R.id.textView13);
        TextView tx2 = findViewById(R.id.cidBtn2);
        TextView tx3 = findViewById(R.id.textView10);
        TextView tx4 = findViewById(R.id.textView8);
        TextView tx5 = findViewById(R.id.textView6);
        TextView tx6 = findViewById(R.id.pdfBtn);

        tx6.setTypeface(FirstActivity.custom_font);
        tx5.setTypeface(FirstActivity.custom_font);
        tx4.setTypeface(FirstActivity.custom_font);
        tx3.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);


        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // The FaragamAra folder under external storage is where the PDF button looks for an
        // already-downloaded booklet.
        File sd = Environment.getExternalStorageDirectory();
        File directory = new File(sd.getAbsolutePath() + "/FaragamAra");
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        // Must run before the Set*Spinner calls below, because they query the helpers that read
        // this database.
        checkDB();

        cidBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                first = false;

                finish();
                startActivity(new Intent(ChooseItemDes.this, Items2.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);


            }
        });


        pdfBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The last book matching both the year and Daftarche.bookchosen wins. If none
                // matches, there is no booklet to offer.
                dlBook = null;
                for(Book book:mBookList) {

                    // yearchosen holds the year spinner's text, so it is parsed here; a book
                    // matches only if both its year and its number equal the current selections.
                    boolean check1 = book.getBok_year() == Integer.valueOf(yearchosen);
                    boolean check2 = book.getBok_rad() == Daftarche.bookchosen;
                    if (check1&check2){
                        dlBook = book;
                    }
                }
                if (dlBook == null) {
                    Toast.makeText(ChooseItemDes.this, "فایل دفترچه موردنظر برای دانلود وجود ندارد.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: a book with abstract "X" and year 1399 gives "X 1399.pdf" inside the
                // FaragamAra folder.
                file = new File(directory,
                        dlBook.getBls_abst()+" "+dlBook.getBok_year() + ".pdf");

                        // An existing file opens at once; on Android Q and later a toast stops the
                        // download; otherwise the exclusion tests below decide whether to
                        // download.
                        if (file.exists()) {
                            Toast.makeText(ChooseItemDes.this, "فایل در مسیر " + file.getPath() + "ایجاد شده است.", Toast.LENGTH_SHORT).show();
                            openPdf();
                        }

                        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Toast.makeText(ChooseItemDes.this, "امکان دانلود دفترچه در اندروید ورژن 9 به بالا وجود ندارد.", Toast.LENGTH_SHORT).show();

                        }else {

                            // Books whose file is not available for download
                            boolean WKVA = (dlBook.getBok_rad()==16)|((dlBook.getBok_rad()==37)
                                    &(dlBook.getBok_year()==1397))

                                    |((dlBook.getBok_rad()==19)
                                    &(dlBook.getBok_year()==1397))

                                    |((dlBook.getBok_rad()==25)
                                    &(dlBook.getBok_year()==1398))

                                    |((dlBook.getBok_rad()==38)
                                    &(dlBook.getBok_year()==1398))

                                    |((dlBook.getBok_rad()==39)
                                    &(dlBook.getBok_year()==1398));



                            // True for book numbers 16 and 21 to 27 in year 1399.
                            boolean WKA = ((dlBook.getBok_rad()==21)
                                    |(dlBook.getBok_rad()==22)
                                    |(dlBook.getBok_rad()==23)
                                    |(dlBook.getBok_rad()==24)
                                    |(dlBook.getBok_rad()==25)
                                    |(dlBook.getBok_rad()==26)
                                    |(dlBook.getBok_rad()==27)
                                    |(dlBook.getBok_rad()==16))
                                    &(dlBook.getBok_year()==1399);



                            // True only for book 21 in year 1400.
                            boolean KM = ((dlBook.getBok_rad()==21)
                                    &(dlBook.getBok_year()==1400));

                            // Any one of the three tests blocks the download; for example book 25
                            // in year 1398 makes WKVA true, so only the toast is shown.
                            if (KM | WKA | WKVA) {

                                Toast.makeText(ChooseItemDes.this, "فایل دفترچه موردنظر برای دانلود وجود ندارد.", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(ChooseItemDes.this, "در حال دانلود فایل ...", Toast.LENGTH_SHORT).show();
                                // On Android M and later the download continues in
                                // onRequestPermissionsResult; on older versions requestPermission
                                // starts it directly.
                                requestPermission();


                            }


                        }
            }
        });

        aboutBtn = findViewById(R.id.aboutB);

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();

                startActivity(new Intent(ChooseItemDes.this, Fap.class));
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });



        // The year spinner is built first; the book and chapter spinners then restore their saved
        // positions.
        SetSpinnerYear();
        SetSpinnerBook();
        SetSpinnerFasl();


    }

    /**
     * Builds a content URI through the FileProvider whose authority is the package name plus
     * ".provider", grants read access and launches a PDF viewer. It needs file to be set first; if
     * no viewer exists, the exception is swallowed and nothing happens.
     */
    public void openPdf(){

        Intent viewPdf = new Intent(Intent.ACTION_VIEW);
        viewPdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Uri pdfUri = FileProvider.getUriForFile(
                ChooseItemDes.this,
                getApplicationContext()
                        .getPackageName() + ".provider", file);
        viewPdf.setDataAndType(pdfUri, "application/pdf");
        viewPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try{
            startActivity(viewPdf);
        }catch (ActivityNotFoundException ex){}
    }


    /**
     * Copies database1400.sqlite from assets when it is absent. getReadableDatabase is called
     * first so the helper creates the database file and folder, and close releases it before the
     * copy overwrites it. All three blocks test the same path, so once the first block has copied
     * the file, the other two find it and skip.
     */
    public void checkDB() {

        File database1400 = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!database1400.exists()) {
            mDBYearHelper.getReadableDatabase();
            mDBYearHelper.close();

            try {
                InputStream mInput = getAssets().open("database1400.sqlite");
                String outFileName = getDatabasePath("database1400.sqlite").getPath();
                OutputStream mOutput = new FileOutputStream(outFileName);

                // A failed copy shows a toast and returns, so the remaining blocks are not tried.
                if (!copyDatabase(mInput, mOutput)) {
                    Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        File database1400Book = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!database1400Book.exists()) {
            mDBBookHelper.getReadableDatabase();
            mDBBookHelper.close();

            try {
                InputStream mInput = getAssets().open("database1400.sqlite");
                String outFileName = getDatabasePath("database1400.sqlite").getPath();
                OutputStream mOutput = new FileOutputStream(outFileName);

                if (!copyDatabase(mInput, mOutput)) {
                    Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        File database1400Fasls = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!database1400Fasls.exists()) {
            mDBFaslHelper.getReadableDatabase();
            mDBFaslHelper.close();

            try {
                InputStream mInput = getAssets().open("database1400.sqlite");
                String outFileName = getDatabasePath("database1400.sqlite").getPath();
                OutputStream mOutput = new FileOutputStream(outFileName);

                if (!copyDatabase(mInput, mOutput)) {
                    Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Lists the years from the helper as strings, leaving out 1390 to 1396. The adapter sizes the
     * text from the cidBtn button's size in sp minus 2; for example, 42 px at a scaledDensity of 3
     * gives 14 sp, so the text is set to 12 sp.
     */
    public void SetSpinnerYear() {

        mYearList = mDBYearHelper.getListYear();
        Spinner spYear = findViewById(R.id.chooseYer2);
        spYear.setOnItemSelectedListener(this);

        List<String> yearL = new ArrayList<>();


        for (int i = 0; i < mYearList.size(); i++) {

            addYear = mYearList.get(i).getYer_year();

            boolean y1 = addYear != 1392;
            boolean y2 = addYear != 1393;
            boolean y3 = addYear != 1394;
            boolean y4 = addYear != 1395;
            boolean y5 = addYear != 1390;
            boolean y6 = addYear != 1391;
            boolean y7 = addYear != 1396;

            if (y1 & y2 & y3 & y4 & y5 & y6 & y7) {

                yearL.add(String.valueOf(addYear));
            }
        }

        final MySpinnerAdapter<String> dataAdapterYear = new MySpinnerAdapter<String>(this, R.layout.my_spinner_year, yearL) {

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        cidBtn.getTextSize() /
                                getResources().getDisplayMetrics().scaledDensity - 2);
                return view;
            }
        };

        dataAdapterYear.setDropDownViewResource(R.layout.my_spinner_year);
        spYear.setAdapter(dataAdapterYear);


        // getPosition looks up the label that was stored at yearPosList, so with unique labels it
        // selects that same index.
        spYear.setSelection(dataAdapterYear.getPosition(yearL.get(yearPosList)));

    }

    /**
     * Refills mBookList and labels each entry as "number. abstract", for example "3. X";
     * onItemSelected indexes mBookList by spinner position, so the two lists must stay in the same
     * order.
     */
    public void SetSpinnerBook() {

        // Get book
        mBookList = mDBBookHelper.getListBook();

        Spinner spBook = findViewById(R.id.chooseDaf2);
        spBook.setOnItemSelectedListener(this);

        List<String> bookL = new ArrayList<>();
        for (int i = 0; i < mBookList.size(); i++) {
            bookL.add(mBookList.get(i).getBok_rad() + ". " + mBookList.get(i).getBls_abst());

        }

        final MySpinnerAdapter<String> dataAdapterBook = new MySpinnerAdapter<String>(this, R.layout.my_spinner, bookL);
        dataAdapterBook.setDropDownViewResource(R.layout.my_spinner);
        spBook.setAdapter(dataAdapterBook);

        // Throws if the book list is empty or shorter than bookPosList.
        spBook.setSelection(dataAdapterBook.getPosition(bookL.get(bookPosList)));

    }


    /**
     * Labels chapters as "code string. name"; rebuilt whenever the selected book changes, with
     * faslPosList reset to 0 beforehand.
     */
    public void SetSpinnerFasl() {

        mFaslList = mDBFaslHelper.getListFasl();
        Spinner spFasl = findViewById(R.id.chooseFasl2);
        spFasl.setOnItemSelectedListener(this);

        List<String> faslL = new ArrayList<>();
        for (int i = 0; i < mFaslList.size(); i++) {
            faslL.add(mFaslList.get(i).getFsb_nuse_str() + ". " + mFaslList.get(i).getFsb_name());

        }
        final MySpinnerAdapter<String> dataAdapterFasl = new MySpinnerAdapter<String>(this, R.layout.my_spinner, faslL);

        dataAdapterFasl.setDropDownViewResource(R.layout.my_spinner);
        spFasl.setAdapter(dataAdapterFasl);

        spFasl.setSelection(dataAdapterFasl.getPosition(faslL.get(faslPosList)));
    }


    /**
     * Dispatches on the spinner's id. A chapter choice updates the Fasls statics. A book choice
     * rebuilds the chapter spinner only when the book number differs from bookp. A year change,
     * for example from 1400 to 1401, sets yearp to 1401, resets the book to 1 and both positions
     * to 0, and rebuilds the book and chapter spinners.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View container, int position, long id) {

        if (parent.getId() == R.id.chooseFasl2) {
            Fasls.faslchosen = mFaslList.get(position).getFsb_nuse_num();
            Fasls.faslStr = mFaslList.get(position).getFsb_nuse_str();
            faslChoosen = mFaslList.get(position).getFsb_name();
            faslPosList = position;


        }

        if (parent.getId() == R.id.chooseDaf2) {
            Daftarche.bookchosen = mBookList.get(position).getBok_rad();
            bookChoosen = mBookList.get(position).getBls_abst();
            if (Daftarche.bookchosen != bookp) {
                bookp = Daftarche.bookchosen;
                faslPosList = 0;
                SetSpinnerFasl();

            }

            bookPosList = position;


        }

        if (parent.getId() == R.id.chooseYer2) {

            // The year is read from the selected text rather than from mYearList, because the
            // filtered spinner list does not share mYearList's indices.
            yearchosen = parent.getSelectedItem().toString();

            if (Integer.valueOf(yearchosen) != yearp) {
                yearp = Integer.valueOf(yearchosen);
                bookPosList = 0;
                faslPosList = 0;
                Daftarche.bookchosen = 1;
                SetSpinnerBook();
                SetSpinnerFasl();
            }


            yearPosList = position;


        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


    /**
     * Copies the stream in 1 KB chunks until read returns no more bytes, then flushes and closes
     * the output. It returns true on success and false after any exception.
     */
    private boolean copyDatabase(InputStream mInput, OutputStream mOutput) {
        byte[] mBuffer = new byte[1024];
        int mLength;
        try {
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            mOutput.close();

            Log.w("FehrestBaha", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            deleteDatabase("database1400.sqlite");
            return false;
        }

    }



    /**
     * Sets up the search field with a hint and the shared font; the maximum width lets it expand
     * across the whole toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);



        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("جست و جو");


        final TextView tv = searchView.findViewById(R.id.search_src_text);
        tv.setTypeface(FirstActivity.custom_font);


        searchView.setMaxWidth(Integer.MAX_VALUE);

        return true;
    }

    /**
     * The query listener is attached only when the search item is tapped. Submitting stores the
     * query in Items2.searchText, marks this screen as the last open one and replaces it with
     * Result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {

            case R.id.action_search: {



                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        mainSearch = true;
                        Setting.lastOpenIntent = "ChooseItemDes";
                        Items2.searchText = searchView.getQuery().toString();
                        ChooseItemDes.this.finish();
                        ChooseItemDes.this.startActivity(new Intent(ChooseItemDes.this, Result.class));
                        ChooseItemDes.this.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });

                return true;
            }


            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Queues a download into the given public folder with a notification shown on completion. It
     * returns the download id, or 0 when the Request constructor rejects the URI; callers treat 0
     * as failure.
     */
    private long downloadFile(Uri uri, String fileStorageDestinationUri, String fileName) {

        long downloadReference = 0;

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        try {

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(fileName);
            request.setDescription("Your file is downloading");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


            request.setDestinationInExternalPublicDir(fileStorageDestinationUri, fileName);
            request.allowScanningByMediaScanner();


            downloadReference = downloadManager.enqueue(request);

        } catch (IllegalArgumentException e) {

        }

        return downloadReference;

    }


    /**
     * Queues a second download into the public "Faragamara" folder as title plus ".pdf", over
     * Wi-Fi or mobile data but not while roaming. The later setTitle("Faap") replaces the title
     * passed in. It returns null in every case.
     */
    private String DownloadData(Uri uri, String title) {

        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request;
        try {
            // As in downloadFile, a link that is not an HTTP(S) address cannot be downloaded.
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }

        request.setTitle(title);


        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Faap")
                .setDescription("Android Data download using DownloadManager.")
                .setDestinationInExternalPublicDir("Faragamara", title+".pdf");



        final long downloadId = dm.enqueue(request);



        // When this download completes, the receiver opens the PDF at the file field and removes
        // itself.
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for every download, so only this request's
                // id is acted on.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    unregisterReceiver(this);
                    openPdf();
                }

            }
        };

        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return null;
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's storage
     * request.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty if the request was interrupted; only index 0 is checked
        // because a single permission was requested.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Uri uri = Uri.parse(dlBook.getBok_link());


            DownloadData(uri, dlBook.getBls_abst()+" "+dlBook.getBok_year());



            // Only this call's result picks the toast; DownloadData has already queued its own
            // request regardless.
            if (downloadFile(uri, "/Faap/", dlBook.getBls_abst()+" "+dlBook.getBok_year()) != 0) {
                Toast.makeText(this, "Starting download...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "File is not available for download", Toast.LENGTH_SHORT).show();
            }
        }

    }



    /**
     * On Android M and later this asks for the permission at runtime, and the work continues in
     * onRequestPermissionsResult. Older versions grant storage access at install, so the same
     * download steps run here directly.
     */
    private void requestPermission() {



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            Uri uri = Uri.parse(dlBook.getBok_link());


            DownloadData(uri, dlBook.getBls_abst()+" "+dlBook.getBok_year());



            if (downloadFile(uri, "/Faap/", dlBook.getBls_abst()+" "+dlBook.getBok_year()) != 0) {
                Toast.makeText(this, "Starting download...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "File is not available for download", Toast.LENGTH_SHORT).show();
            }

        }
    }



}
