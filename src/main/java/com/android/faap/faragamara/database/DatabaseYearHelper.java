/*
 * Lists every row of BaseYear as a Year object built from the first column only, in database order
 * with no filter or sort. getListYear opens the prebuilt file read-write, runs the query and
 * closes the connection before returning, so callers need no open or close calls.
 */
package com.android.faap.faragamara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.faap.faragamara.model.Year;

import java.util.ArrayList;
import java.util.List;

public class DatabaseYearHelper extends SQLiteOpenHelper {

    public static final String DBYEARNAME = "database1400.sqlite";
    public static final String DBYEARLOCATION = "/data/data/com.android.faap.faragamara/databases/";

    private SQLiteDatabase mDatabase;
    private Context mContext;


    public DatabaseYearHelper(Context context) {
        super(context, DBYEARNAME, null, 1);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Keeps an open connection if there is one; otherwise opens the existing file at the path the
     * context gives for DBYEARNAME.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBYEARNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * An empty BaseYear table gives an empty list, because the cursor is already past the end
     * after moveToFirst.
     */
    public List<Year> getListYear() {
        List<Year> arrayList = new ArrayList<>();
        openDatabase();

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BaseYear",null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Year year = new Year(cursor.getInt(0));
            cursor.moveToNext();
            arrayList.add(year);
        }
        cursor.close();

        closeDatabase();
        return arrayList;
    }
}
