/*
 * Reads rows from a prebuilt SQLite file in the app's databases folder, filtering by selections
 * held in static fields of other screens: the year, book, fasl and item chosen. Each query method
 * opens the connection itself, runs one bound SELECT, maps the columns by position into a model
 * object and closes the connection again, so callers never call open or close. onCreate and
 * onUpgrade are empty and openDatabase opens the file directly, so the file and its tables must
 * already be in place.
 */
package com.android.faap.faragamara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.faap.faragamara.ChooseItemDes;
import com.android.faap.faragamara.Daftarche;
import com.android.faap.faragamara.Fasls;
import com.android.faap.faragamara.Items2;
import com.android.faap.faragamara.model.Anal;
import com.android.faap.faragamara.model.Item;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAnalHelper extends SQLiteOpenHelper {

    /**
     * Public and not final, and both query methods reset these to the same values before opening;
     * openDatabase takes only the name and gets the full path from Context.getDatabasePath.
     */
    public static String DBAnalNAME = "database1400.sqlite";
    public static String DBAnalLOCATION = "/data/data/com.android.faap.faragamara/databases/";

    private SQLiteDatabase mDatabase;
    private Context mContext;


    public DatabaseAnalHelper(Context context) {
        super(context, DBAnalNAME, null, 1);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opening through SQLiteDatabase.openDatabase skips SQLiteOpenHelper's getWritableDatabase, so
     * onCreate and onUpgrade never run here.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBAnalNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The closed object stays in mDatabase; the isOpen check in openDatabase then makes the next
     * call open a new connection.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Rows come back sorted by anal_code; for example, bookchosen 3 is bound as "3.0" while the
     * fasl and item are bound as plain text.
     */
    public List<Anal> getListAnal() {
        List<Anal> arrayList = new ArrayList<>();

        DBAnalNAME = "database1400.sqlite";
        DBAnalLOCATION = "/data/data/com.android.faap.faragamara/databases/";
        openDatabase();

        // anal_radfh is stored with a trailing ".0"
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BaseAna WHERE /*fbh_year=? and*/anal_year=? and " +
                        "anal_radfh=? and anal_nuse=? and " +
                        "anal_cofh=? order by(anal_code)", new String[]{
                        ChooseItemDes.yearchosen,
                        String.valueOf(Daftarche.bookchosen) + ".0",
                        String.valueOf(Fasls.faslchosen),
                        String.valueOf(Items2.itemChosen)
                }
        );
        // With no matching rows the cursor is already past the end after moveToFirst, so the loop
        // is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by index, so this order (three ints, a text, two ints, three texts,
            // three doubles, an int) must follow the column order of BaseAna.
            Anal anal = new Anal(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getInt(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8),
                    cursor.getDouble(9), cursor.getDouble(10), cursor.getDouble(11), cursor.getInt(12));
            cursor.moveToNext();
            arrayList.add(anal);
        }
        cursor.close();
        closeDatabase();
        return arrayList;
    }

    /**
     * Returns the first BaseFhbh row matching the four selections; here the book is bound without
     * ".0". At least one row must match, since reading columns from an empty cursor throws.
     */
    public Item getItemTouched(){
        DBAnalNAME = "database1400.sqlite";
        DBAnalLOCATION = "/data/data/com.android.faap.faragamara/databases/";
        openDatabase();

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BaseFhbh WHERE fbh_year=? and " +
                        "fbh_rad=? and fbh_nuse=? and " +
                        "fbh_cofh=? ", new String[]{
                        ChooseItemDes.yearchosen,
                        String.valueOf(Daftarche.bookchosen),
                        String.valueOf(Fasls.faslchosen),
                        String.valueOf(Items2.itemChosen)
                }
        );
        cursor.moveToFirst();

        Item item = new Item(cursor.getInt(0), cursor.getInt(1),
                cursor.getInt(2), cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getInt(6), cursor.getInt(7),
                cursor.getInt(8), cursor.getInt(8) > 0);

        cursor.close();
        closeDatabase();
        return item;
    }
}
