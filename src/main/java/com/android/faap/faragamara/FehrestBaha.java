/*
 * Shows the price-list screen with a toolbar, a button that opens Daftarche, and a spinner of
 * years from the bundled database. Like Fasls, it copies database1400.sqlite from assets on first
 * run and then reads the year list through DatabaseYearHelper. Years 90, 91, 98 and 99 are left
 * out of the spinner, and the last remaining year is preselected. The selection callbacks are
 * empty, so this class does not store the chosen year.
 */
package com.android.faap.faragamara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.faap.faragamara.database.DatabaseYearHelper;
import com.android.faap.faragamara.model.Year;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FehrestBaha extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    // Creating the Toolbar object
    private Toolbar toolbar;

    Button yearBtn;

    private DatabaseYearHelper mDBYearHelper;
    private List<Year> mYearList;
    int addYear;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehr);
        State.lastActivity = getLocalClassName();

        yearBtn = findViewById(R.id.yearBtn);
        mDBYearHelper = new DatabaseYearHelper(this);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        File database = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!database.exists()) {
            // Opening the helper first creates the database file and its folder; the copy then
            // overwrites that file.
            mDBYearHelper.getReadableDatabase();
            //Copy DB
            if(copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // An early return skips the year list and spinner setup, leaving the spinner
                // empty.
                return;
            }
        }
        mYearList = mDBYearHelper.getListYear();

        yearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FehrestBaha.this, Daftarche.class));
            }
        });

        Spinner spinner = findViewById(R.id.chooseYear);
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<>();

        // Years keep database order; with years 95, 97 and 99, the spinner gets 95 and 97, and 97
        // is preselected.
        for(int j= 0; j<mYearList.size(); j++) {
            addYear = (mYearList.get(j).getYer_year());
            if (addYear == 98 || addYear == 99 || addYear == 90 || addYear == 91) {
                continue;
            }
            categories.add(String.valueOf(addYear));
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // The last entry after filtering is preselected. If every year was filtered out,
        // categories.get(-1) throws and creation fails.
        spinner.setSelection(dataAdapter.getPosition(categories.get(categories.size()-1)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty, so picking a year changes nothing stored by this class.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Same copy as in Fasls: it streams the asset in 1 KB chunks into the database path, and on
     * any exception it deletes the partial file and returns false.
     */
    private boolean copyDatabase(Context context){

        try {

            InputStream myInput = context.getAssets().open("database1400.sqlite");

            String outputFileName = context.getDatabasePath("database1400.sqlite").getPath();

            OutputStream myOutput = new FileOutputStream(outputFileName);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();

            Log.w("FehrestBaha", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase("database1400.sqlite");

        }
        return false;
    }

}
