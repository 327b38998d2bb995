/*
 * Searches BaseFhbh items of the chosen year and book for text the user typed, matching it against
 * the description, code, unit and fbh_pcun columns. The text comes from a static field of the
 * Items2 screen and is normalized in place. Whether the search is limited to the chosen fasl
 * depends on State.lastActivity. The method opens the connection, builds Item objects by column
 * position and closes the connection before returning.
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
import com.android.faap.faragamara.State;
import com.android.faap.faragamara.model.Item;

import java.util.ArrayList;
import java.util.List;


public class DatabaseItemSearchHelper extends SQLiteOpenHelper {

    public static final String DBItemNAME = "database1400.sqlite";
    public static final String DBItemLOCATION = "/data/data/com.android.faap.faragamara/databases/";

    private SQLiteDatabase mDatabase;
    private Context mContext;


    public DatabaseItemSearchHelper(Context context) {
        super(context, DBItemNAME, null, 1);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Keeps an open connection if there is one; otherwise opens the existing file read-write at
     * the path the context gives for DBItemNAME.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBItemNAME).getPath();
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
     * Results keep database order, and a blank search (after trim) matches nothing, because
     * SQLite's replace leaves a string unchanged when the pattern is empty.
     */
    public List<Item> getListSearchItem() {
        List<Item> arrayList = new ArrayList<>();
        openDatabase();
        // normalize Arabic letters and Persian digits before searching
        Items2.searchText = Items2.searchText.trim();
        // replace matches exact code points, so the query is brought to a single letter and digit
        // form first; for example, "۴۵" becomes "45".
        Items2.searchText = Items2.searchText.replace('ي','ی');
        Items2.searchText = Items2.searchText.replace('ك','ک');

        Items2.searchText = Items2.searchText.replace('۰','0');
        Items2.searchText = Items2.searchText.replace('۱','1');
        Items2.searchText = Items2.searchText.replace('۲','2');
        Items2.searchText = Items2.searchText.replace('۳','3');
        Items2.searchText = Items2.searchText.replace('۴','4');
        Items2.searchText = Items2.searchText.replace('۵', '5');
        Items2.searchText = Items2.searchText.replace('۶', '6');
        Items2.searchText = Items2.searchText.replace('۷', '7');
        Items2.searchText = Items2.searchText.replace('۸', '8');
        Items2.searchText = Items2.searchText.replace('۹', '9');

        // ?1 is bound to the search text; coming from ChooseItemDes the search spans all fasls
        String sql;
        // equals is called on State.lastActivity, so it must not be null. In the other branch the
        // fasl filter uses fbh_nuse, while DatabaseItemHelper filters on fbh_nuse_num.
        if(State.lastActivity.equals("ChooseItemDes")) {
            sql = "SELECT * FROM BaseFhbh " +
                    "where fbh_year="+ ChooseItemDes.yearchosen  +
                    " and fbh_rad=" + Daftarche.bookchosen  +
                    " and ( (replace(fbh_desc,  ?1, \"\") != fbh_desc) or " +
                    "(replace(fbh_cofh,  ?1, \"\") != fbh_cofh) or " +
                    "(replace(fbh_unit, ?1, \"\") != fbh_unit) or " +
                    "(replace(fbh_pcun,  ?1, \"\") != fbh_pcun))";
        }
        else {
            sql = "SELECT * FROM BaseFhbh " +
                    "where fbh_year=" + ChooseItemDes.yearchosen +
                    " and fbh_rad=" + Daftarche.bookchosen
                    +" and fbh_nuse=" + Fasls.faslchosen +
                    " and ( (replace(fbh_desc,  ?1, \"\") != fbh_desc) or " +
                    "(replace(fbh_cofh,  ?1, \"\") != fbh_cofh) or " +
                    "(replace(fbh_unit, ?1, \"\") != fbh_unit) or " +
                    "(replace(fbh_pcun,  ?1, \"\") != fbh_pcun))";
        }
        // The year, book and fasl are written straight into the SQL text, and the single bound
        // argument fills every ?1. Each replace(col, ?1, "") != col test is true only when col
        // contains the text; for example, code "0512" with search "51" becomes "02", so the row
        // matches.
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{Items2.searchText});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns map by position, so this order must follow the column order of BaseFhbh.
            Item item = new Item(cursor.getInt(0), cursor.getInt(1),
                    cursor.getInt(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getInt(6), cursor.getInt(7),
                    cursor.getInt(8), cursor.getInt(8) > 0);
            cursor.moveToNext();
            arrayList.add(item);
        }
        cursor.close();

        closeDatabase();
        return arrayList;
    }
}
