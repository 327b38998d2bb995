/*
 * Lets the user pick a year, a book and a fasl from three spinners filled from an SQLite file
 * copied out of the app's assets. Each pick is stored in static fields that other screens read, in
 * Fasls, Daftarche and this class. onCreate calls checkDB before the SetSpinner methods, because
 * those query the helpers. A new year reloads the book and fasl lists, and a new book resets the
 * fasl position to 0 and reloads fasls. Saved list positions are static, so rebuilding the screen
 * restores the last picks; cidBtn moves on to Items2.
 */
package com.android.faap.faragamara;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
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

public class Project extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    /**
     * Defaults that hold until onItemSelected replaces them with the picked book name, fasl name
     * and year text.
     */
    public static String bookChoosen="ابنیه";
    public static String faslChoosen="عملیات تخریب";
    public static String yearchosen= "1397";
    /**
     * Book id last loaded, starting at 1; onItemSelected compares the new Daftarche.bookchosen
     * with it to decide whether the fasl list must be rebuilt.
     */
    public static int bookp=1;
    public static boolean mainSearch=true, first=true;
    /**
     * Year last applied, kept as an int so that reselecting the same year does not reload the
     * other spinners.
     */
    int yearp=1397;
    Button cidBtn;
    /**
     * Static so they outlive the activity; the SetSpinner methods reselect these indexes when the
     * screen is rebuilt.
     */
    static int yearPosList=0;
    static int faslPosList=0;
    static int bookPosList=0;
    SearchView sv;
    private Toolbar toolbar;
    private DatabaseBookHelper mDBBookHelper;
    private DatabaseFaslHelper mDBFaslHelper ;
    private DatabaseYearHelper mDBYearHelper;
    private List<Year> mYearList;
    private List<Book> mBookList;
    private List<Fasl> mFaslList;
    /**
     * Scratch value reused by the loop in SetSpinnerYear.
     */
    int addYear;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, always opens MainActivity.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_project);
        State.lastActivity = getLocalClassName();
        cidBtn = findViewById(R.id.cidBtn2);
        mDBYearHelper = new DatabaseYearHelper(this);
        mDBBookHelper = new DatabaseBookHelper(this);
        mDBFaslHelper = new DatabaseFaslHelper(this);

        TextView tx1= findViewById(R.id.textView13);
        TextView tx2= findViewById(R.id.cidBtn2);
        TextView tx3= findViewById(R.id.textView10);
        TextView tx4= findViewById(R.id.textView8);
        TextView tx5= findViewById(R.id.textView6);
        tx5.setTypeface(FirstActivity.custom_font);
        tx4.setTypeface(FirstActivity.custom_font);
        tx3.setTypeface(FirstActivity.custom_font);
        tx2.setTypeface(FirstActivity.custom_font);
        tx1.setTypeface(FirstActivity.custom_font);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);



        // Must come before SetSpinnerYear, SetSpinnerBook and SetSpinnerFasl, which read the
        // copied file through the helpers.
        checkDB();

        cidBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Sets the shared static first to false before moving on to Items2.
                first=false;
                finish();
                startActivity(new Intent(Project.this,Items2.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);


            }
        });

        SetSpinnerYear();
        SetSpinnerBook();
        SetSpinnerFasl();



    }
    /**
     * Makes sure database1400.sqlite exists in the app's database folder by copying the asset of
     * that name. Each of the three blocks runs only while the file is still missing, so after a
     * successful first copy the other two are skipped. In each block, the helper's
     * getReadableDatabase runs first and creates the file, which the copy then overwrites.
     */
    public void checkDB(){
        File database = getApplicationContext().getDatabasePath("database1400.sqlite");

        if (false == database.exists()) {
            mDBYearHelper.getReadableDatabase();
            //Copy db
            try {
                InputStream is = this.getAssets().open("database1400.sqlite");
                String outFileName = getDatabasePath("database1400.sqlite").getPath();
                // FileOutputStream truncates the file the helper just created, so the asset bytes
                // replace its contents entirely.
                OutputStream os = new FileOutputStream(outFileName);
                if (!copyDatabase(is, os)) {
                    Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                    // On failure copyDatabase has already deleted the file, and returning here
                    // skips the later blocks until checkDB runs again.
                    return; }}
            catch (IOException e) {
                // An IOException from opening the asset or the output is only printed; no toast is
                // shown, and a later block retries if the file is still absent.
                e.printStackTrace();}
        }

        // Reached with the file missing only if the block above did not leave one; this block
        // retries through the book helper.
        if (!getApplicationContext().getDatabasePath("database1400.sqlite").exists()) {
            mDBBookHelper.getReadableDatabase();
            //Copy db
            try {
                InputStream mInput = getAssets().open("database1400.sqlite");
                String outFileName = getDatabasePath("database1400.sqlite").getPath();
                OutputStream mOutput = new FileOutputStream(outFileName);
                if (!copyDatabase(mInput, mOutput)) {
                    Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                    return; }}
            catch (IOException e) {e.printStackTrace();}
        }

        if (!getApplicationContext().getDatabasePath("database1400.sqlite").exists()) {
            mDBFaslHelper.getReadableDatabase();
            //Copy db
            try {
                InputStream mInput = getAssets().open("database1400.sqlite");
                String outFileName = getDatabasePath("database1400.sqlite").getPath();
                OutputStream mOutput = new FileOutputStream(outFileName);
                if (!copyDatabase(mInput, mOutput)) {
                    Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show(); }}
            catch (IOException e) {e.printStackTrace();}
        }
    }


    /**
     * Fills the year spinner with each year from the year helper except those listed in the
     * condition; for example, 1397 is kept and 1396 is dropped. Because this class is the
     * listener, the selection made here also passes through onItemSelected.
     */
    public void SetSpinnerYear(){
        mYearList = mDBYearHelper.getListYear();
        Spinner spinnerYear = findViewById(R.id.chooseYer2);
        spinnerYear.setOnItemSelectedListener(this);
        List<String> years = new ArrayList<String>();
        for(int j=0;j< mYearList.size();j++){
            addYear=mYearList.get(j).getYer_year();
            if((addYear!=1392)&&(addYear!=1393)&&(addYear!=1394)&&(addYear!=1395)&&(addYear!=1398)&&(addYear!=1399)&&(addYear!=1390)&&(addYear!=1391)&&(addYear!=1396)) {
                    years.add(String.valueOf(addYear));}
        }@SuppressWarnings({ "unchecked", "rawtypes" })
        MySpinnerAdapter<String> dataAdapterYear = new MySpinnerAdapter<String>(this, android.R.layout.simple_spinner_item, years){@NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);TextView tv = (TextView) view;
                // Matches the row to cidBtn's text size less 2sp: getTextSize returns pixels, so
                // dividing by scaledDensity gives sp; for example, 48px at scaledDensity 3 is
                // 16sp, which is set as 14sp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, cidBtn.getTextSize() / getResources().getDisplayMetrics().scaledDensity-2);
                return view; }};
        dataAdapterYear.setDropDownViewResource(R.layout.my_spinner_year);
        spinnerYear.setAdapter(dataAdapterYear);
        // Restores the saved index, since getPosition finds the string at yearPosList; that index
        // has to be below years.size().
        spinnerYear.setSelection(dataAdapterYear.getPosition(years.get(yearPosList)));
    }

    public void SetSpinnerBook(){
        mBookList= mDBBookHelper.getListBook();
        Spinner spinnerBook = findViewById(R.id.chooseDaf2);
        spinnerBook.setOnItemSelectedListener(this);
        List<String> books = new ArrayList<String>();
        for(int j=0;j< mBookList.size();j++){
            // Each row reads "<bok_rad>. <bls_abst>"; onItemSelected maps a position straight back
            // to mBookList, so both lists must keep the same order.
            books.add(mBookList.get(j).getBok_rad()+". "+mBookList.get(j).getBls_abst());
        }
        MySpinnerAdapter<String> dataAdapterBook = new MySpinnerAdapter<String>(this,R.layout.my_spinner, books);

        dataAdapterBook.setDropDownViewResource(R.layout.my_spinner);
        spinnerBook.setAdapter(dataAdapterBook);
        // bookPosList is reused as it stands when the list is reloaded for another year, so it
        // must still be a valid index in the new list.
        spinnerBook.setSelection(dataAdapterBook.getPosition(books.get(bookPosList)));
    }

    public void SetSpinnerFasl(){
        mFaslList= mDBFaslHelper.getListFasl();
        Spinner spinnerFasl = findViewById(R.id.chooseFasl2);
        spinnerFasl.setOnItemSelectedListener(this);
        List<String> fasls = new ArrayList<String>();
        for(int j=0;j< mFaslList.size();j++){
            // Rows read "<fsb_rad>. <fsb_name>" in the same order as mFaslList, which
            // onItemSelected indexes by position.
            fasls.add(mFaslList.get(j).getFsb_rad()+". "+mFaslList.get(j).getFsb_name());
        }
        MySpinnerAdapter<String> dataAdapterFasl = new MySpinnerAdapter<String>(this,R.layout.my_spinner, fasls);

        dataAdapterFasl.setDropDownViewResource(R.layout.my_spinner);
        spinnerFasl.setAdapter(dataAdapterFasl);
        // onItemSelected resets faslPosList to 0 before a book change reloads this list.
        spinnerFasl.setSelection(dataAdapterFasl.getPosition(fasls.get(faslPosList)));
    }

    /**
     * Dispatches on which spinner fired, by view id; position indexes the matching model list,
     * which has the same order as the shown strings.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

        if(parent.getId()==R.id.chooseFasl2)
        {
            Fasls.faslchosen=mFaslList.get(position).getFsb_rad();
            Fasls.faslStr=mFaslList.get(position).getFsb_nuse_str();
            faslChoosen=mFaslList.get(position).getFsb_name();
            faslPosList=position;
        }

        if(parent.getId()==R.id.chooseDaf2)
        {
            Daftarche.bookchosen=mBookList.get(position).getBok_rad();
            bookChoosen=mBookList.get(position).getBls_abst();
            // Only a change of book rebuilds the fasl spinner and resets its position, so
            // reselecting the same book keeps the current fasl.
            if(Daftarche.bookchosen!=bookp) {
                bookp = Daftarche.bookchosen;
                faslPosList=0;
                SetSpinnerFasl();
            }
            bookPosList=position;
        }

        if(parent.getId()==R.id.chooseYer2)
        {
            yearchosen=parent.getSelectedItem().toString();
            // The year text is parsed and compared with yearp; a new year reloads books and fasls,
            // and the saved book and fasl positions are reused as they stand.
            if(Integer.valueOf(yearchosen)!=yearp){
                yearp= Integer.valueOf(yearchosen);
                SetSpinnerBook();
                SetSpinnerFasl();
            }
            yearPosList=position;
        }
    }



    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}



    /**
     * Copies the stream in 1024-byte chunks, then flushes and closes the output and returns true.
     * Any exception is printed and false is returned, so checkDB shows the error toast and stops.
     */
    private boolean copyDatabase(InputStream mInput, OutputStream mOutput) {
        try {
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at the end of the stream, which ends the loop; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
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
}
