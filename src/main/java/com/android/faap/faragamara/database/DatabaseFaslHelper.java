/*
 * Lists the fasl rows of BaseFsbs for the chosen year and book, ordered by fsb_rad. getListFasl
 * opens the prebuilt file read-write, runs the one bound query, builds a Fasl from each row by
 * column position and closes the connection before returning, so a caller needs nothing but the
 * helper instance.
 */
package com.android.faap.faragamara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.faap.faragamara.ChooseItemDes;
import com.android.faap.faragamara.Daftarche;
import com.android.faap.faragamara.model.Fasl;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFaslHelper extends SQLiteOpenHelper {

    public static final String DBFaslNAME = "database1400.sqlite";
    public static final String DBFaslLOCATION = "/data/data/com.android.faap.faragamara/databases/";

    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DatabaseFaslHelper(Context context) {
        super(context, DBFaslNAME, null, 1);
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
     * context gives for the name, without creating it.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBFaslNAME).getPath();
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
     * The year and book come from static fields of other screens and are bound as text; an empty
     * table or no match gives an empty list.
     */
    public List<Fasl> getListFasl() {
        List<Fasl> arrayList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BaseFsbs WHERE fsb_year=? and " +
                "fsb_nufh_rad=? order by(fsb_rad)",
                new String[]{ChooseItemDes.yearchosen,
                        String.valueOf(Daftarche.bookchosen)
                });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Values are taken by column index, so the constructor arguments depend on the column
            // order of BaseFsbs.
            Fasl fasl = new Fasl(cursor.getInt(0), cursor.getInt(1),
                    cursor.getString(2), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getInt(6));
            cursor.moveToNext();
            arrayList.add(fasl);
        }
        cursor.close();

        closeDatabase();
        return arrayList;
    }
}
