/*
 * Lists the chapters of the bundled database and records the one the user taps. On first launch it
 * copies database1400.sqlite from assets into the app's database folder before the list is read.
 * The chosen chapter is kept in static fields that later screens read, for example for Excel's
 * sheet name.
 */
package com.android.faap.faragamara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.faap.faragamara.adapter.ListFaslAdapter;
import com.android.faap.faragamara.database.DatabaseFaslHelper;
import com.android.faap.faragamara.model.Fasl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Fasls extends AppCompatActivity {

    /**
     * These fields are static so other activities can read the choice. faslStr defaults to "1",
     * and nothing in this class changes it.
     */
    public static int faslchosen = 1;
    public static String faslStr = "1";

    private ListView lvFasl;
    private DatabaseFaslHelper mDBFaslHelper;
    private List<Fasl> mFaslList;
    private ListFaslAdapter adapter;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fasls);

        State.lastActivity = getLocalClassName();

        lvFasl = findViewById(R.id.listview_fasl2);
        mDBFaslHelper = new DatabaseFaslHelper(this);

        File database = getApplicationContext().getDatabasePath("database1400.sqlite");

        if (!database.exists()) {
            // Opening the helper creates the database file and its folder; the asset copy then
            // overwrites that file.
            mDBFaslHelper.getReadableDatabase();
            //Copy DB
            if(copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here leaves the list without an adapter, so the screen shows no
                // chapters.
                return;
            }
        }

        mFaslList = mDBFaslHelper.getListFasl();

        adapter = new ListFaslAdapter(this, mFaslList);
        lvFasl.setAdapter(adapter);

    }

    public void myFaslClickHandler(View v) {
        // The tapped view's id is taken as the chapter number, so the row views must carry that
        // number as their id.
        faslchosen = v.getId();

        startActivity(new Intent(this, Choose.class));

    }

    private boolean copyDatabase(Context context){

        try {

            InputStream myInput = context.getAssets().open("database1400.sqlite");

            String outputFileName = context.getDatabasePath("database1400.sqlite").getPath();

            OutputStream myOutput = new FileOutputStream(outputFileName);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk is written with
            // its actual length.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();

            Log.w("Fasls", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase("database1400.sqlite");

        }
        return false;
    }

}
