/*
 * Searches BaseAna rows of the chosen year, book and fasl for text the user typed, keeping only
 * rows whose anal_cofh contains Analysis.itemChosenCode. The search text lives in a static field
 * of the Analysis screen, and getListSearchAnal normalizes it in place before using it, so that
 * screen sees the normalized value afterward. The method opens the connection, runs the query,
 * maps rows by column position and closes the connection, so callers make no open or close calls.
 */
package com.android.faap.faragamara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.faap.faragamara.Analysis;
import com.android.faap.faragamara.ChooseItemDes;
import com.android.faap.faragamara.Daftarche;
import com.android.faap.faragamara.Fasls;
import com.android.faap.faragamara.model.Anal;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAnalSearchHelper extends SQLiteOpenHelper {

    public static final String DBAnalNAME = "database1400.sqlite";
    public static final String DBAnalLOCATION = "/data/data/com.android.faap.faragamara/databases/";

    private SQLiteDatabase mDatabase;
    private Context mContext;


    public DatabaseAnalSearchHelper(Context context) {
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
     * Keeps an open connection if there is one; otherwise opens the file read-write at the path
     * the context gives for DBAnalNAME.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBAnalNAME).getPath();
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
     * Results keep database order, because the query has no ORDER BY.
     */
    public List<Anal> getListSearchAnal() {
        List<Anal> arrayList = new ArrayList<>();
        openDatabase();
        // normalize Arabic letters and Persian digits before searching
        Analysis.searchText = Analysis.searchText.trim();
        // SQLite replace matches exact code points, so each letter in the query must first be
        // brought to a single form; for example, "۱۲" becomes "12".
        Analysis.searchText = Analysis.searchText.replace('ي','ی');
        Analysis.searchText = Analysis.searchText.replace('ك','ک');

        Analysis.searchText = Analysis.searchText.replace('۰','0');
        Analysis.searchText = Analysis.searchText.replace('۱','1');
        Analysis.searchText = Analysis.searchText.replace('۲','2');
        Analysis.searchText = Analysis.searchText.replace('۳','3');
        Analysis.searchText = Analysis.searchText.replace('۴','4');
        Analysis.searchText = Analysis.searchText.replace('۵', '5');
        Analysis.searchText = Analysis.searchText.replace('۶', '6');
        Analysis.searchText = Analysis.searchText.replace('۷', '7');
        Analysis.searchText = Analysis.searchText.replace('۸', '8');
        Analysis.searchText = Analysis.searchText.replace('۹', '9');


        // ?1 is bound to the search text
        String sql = "SELECT * FROM BaseAna " +
                        "where  anal_year="+ ChooseItemDes.yearchosen +
                        " and anal_radfh=" + Daftarche.bookchosen
                        +" and anal_nuse=" + Fasls.faslchosen +
                        " and ((replace(anal_desc,  ?1, \"\") != anal_desc) or " +
                        "(replace(anal_unit,  ?1, \"\") != anal_unit) or " +
                        "(replace(anal_zarib, ?1, \"\") != anal_zarib) or " +
                        "(replace(anal_price, ?1, \"\") != anal_price) or " +
                        "(replace(anal_val,  ?1, \"\") != anal_val)) " +
                        "and (replace(anal_cofh,  \"" + Analysis.itemChosenCode + "\", \"\") != anal_cofh)";

        // Each replace(col, ?1, "") != col test is true only when col contains the text; for
        // example, unit "m2" with search "2" becomes "m", which differs, so the row matches.
        // SQLite's replace returns a string unchanged when the pattern is empty, so a blank search
        // matches no row. The year, book, fasl and item code are written straight into the SQL
        // text; only ?1 is bound, and one argument fills every ?1.
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{Analysis.searchText});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns map by position in the same order as DatabaseAnalHelper.getListAnal, so both
            // must change together if BaseAna changes.
            Anal anal = new Anal(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getInt(5),
                    cursor.getString(6), cursor.getString(7),cursor.getString(8),
                    cursor.getDouble(9), cursor.getDouble(10), cursor.getDouble(11),
                    cursor.getInt(12));

            cursor.moveToNext();
            arrayList.add(anal);
        }
        cursor.close();

        closeDatabase();
        return arrayList;
    }
}
