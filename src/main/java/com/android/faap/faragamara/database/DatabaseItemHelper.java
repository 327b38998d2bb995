/*
 * Reads items from BaseFhbh for the chosen year, book and fasl, and reads or writes their fbh_star
 * flag. getListItem lists the items, optionally only the starred ones. setListStar toggles one
 * item's flag by calling checkListStar for the current value, and setListAllStar writes one value
 * to every row. checkListStar opens the database and leaves it open, and setListStar's own
 * openDatabase then reuses that connection before closing it at the end.
 */
package com.android.faap.faragamara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.faap.faragamara.ChooseItemDes;
import com.android.faap.faragamara.Daftarche;
import com.android.faap.faragamara.Fasls;
import com.android.faap.faragamara.model.Item;

import java.util.ArrayList;
import java.util.List;

public class DatabaseItemHelper extends SQLiteOpenHelper {

    public static final String DBItemNAME = "database1400.sqlite";
    public static final String DBItemLOCATION = "/data/data/com.android.faap.faragamara/databases/";

    private SQLiteDatabase mDatabase;
    private Context mContext;


    public DatabaseItemHelper(Context context) {
        super(context, DBItemNAME, null, 1);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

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
     * Items are sorted by fbh_cofh, and the fasl filter uses the fbh_nuse_num column.
     */
    public List<Item> getListItem(boolean isSelected) {
        List<Item> arrayList = new ArrayList<>();
        openDatabase();

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BaseFhbh WHERE fbh_year=? and " +
                        "fbh_rad=? and fbh_nuse_num=? order by(fbh_cofh)",
                new String[]{ChooseItemDes.yearchosen,
                        String.valueOf(Daftarche.bookchosen),
                        String.valueOf(Fasls.faslchosen)
                });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // The star flag is true when column 9 is positive; for example, 1 gives true and 0
            // gives false.
            Item item = new Item(cursor.getInt(0), cursor.getInt(1),
                    cursor.getInt(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getInt(6), cursor.getInt(7),
                    cursor.getInt(8), cursor.getInt(9) > 0);

            // With isSelected, only the starred items are listed.
            cursor.moveToNext();
            // moveToNext runs before this filter, so a skipped item still moves the cursor
            // forward.
            if (!isSelected || item.getStar()) {
                arrayList.add(item);
            }
        }
        cursor.close();
        closeDatabase();
        return arrayList;
    }

    /**
     * Returns fbh_star for one item; cofh 5 is bound as "05". It does not close the connection. A
     * match is needed, since reading from an empty cursor throws.
     */
    public int checkListStar(int cofh) {
        // fbh_cofh is stored with a leading zero
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT  fbh_star FROM BaseFhbh WHERE " +
                        "fbh_cofh=? and fbh_year=? and fbh_rad=? " +
                        "and fbh_nuse_num= ?",

                new String[]{"0" + String.valueOf(cofh), ChooseItemDes.yearchosen,
                        String.valueOf(Daftarche.bookchosen), String.valueOf(Fasls.faslchosen)});
        cursor.moveToFirst();
        int star = cursor.getInt(0);
        cursor.close();
        return star;
    }

    /**
     * The new value is 1 minus the stored one, so 0 becomes 1 and 1 becomes 0.
     */
    public void setListStar(int cofh) {
        // toggles the star flag of the item
        openDatabase();
        // checkListStar runs while the argument array is built, before the UPDATE, so it reads the
        // value that is stored before the change.
        Cursor cursor = mDatabase.rawQuery("UPDATE BaseFhbh SET fbh_star =? " +
                        "WHERE fbh_cofh=? and fbh_year=? and fbh_rad=? " +
                        "and fbh_nuse_num= ?",
                new String[]{String.valueOf(1-checkListStar(cofh)),
                        "0"+String.valueOf(cofh), ChooseItemDes.yearchosen,
                        String.valueOf(Daftarche.bookchosen), String.valueOf(Fasls.faslchosen)});
        // A rawQuery cursor runs its statement only when first read, so moveToFirst is what
        // carries out the UPDATE.
        cursor.moveToFirst();
        cursor.close();
        closeDatabase();
    }

    /**
     * The UPDATE has no WHERE clause, so every row in BaseFhbh, in all years, books and fasls,
     * gets fbh_star set to id.
     */
    public void setListAllStar(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("UPDATE BaseFhbh SET fbh_star =? ",
                new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        cursor.close();
        closeDatabase();
    }
}
