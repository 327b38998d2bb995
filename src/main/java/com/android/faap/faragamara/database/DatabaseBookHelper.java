/*
 * Wraps a prebuilt database file. onCreate and onUpgrade do nothing, and the file is opened by its
 * path rather than through the helper's getters. Because the open passes no create flag, the file
 * must already exist in the app's database directory. getListBook opens the file, reads the
 * BaseBook rows whose bok_year equals ChooseItemDes.yearchosen, builds a Book from the first five
 * columns, and closes the file again.
 */
package com.android.faap.faragamara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.faap.faragamara.ChooseItemDes;
import com.android.faap.faragamara.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the books of the chosen year, ordered by bok_rad.
 */
public class DatabaseBookHelper extends SQLiteOpenHelper {

    public static final String DBBookNAME = "database1400.sqlite";

    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DatabaseBookHelper(Context context) {
        // Version 1 with no schema logic; here the name serves only to locate the file.
        super(context, DBBookNAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBBookNAME).getPath();
        // A handle that is still open is reused, so a second call does not open the file twice.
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

    public List<Book> getListBook() {
        List<Book> arrayList = new ArrayList<>();
        openDatabase();
        // The year is bound as a string argument and read on every call. ChooseItemDes.yearchosen
        // must be set first: "1400" gives three books and "1397" gives two.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM BaseBook WHERE bok_year=? order by(bok_rad)",
                new String[]{ChooseItemDes.yearchosen});
        // When no rows match, moveToFirst leaves the cursor past the end, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position, so the table's column order must match the order of
            // the Book constructor's parameters.
            Book book = new Book(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                    cursor.getString(3), cursor.getString(4));
            cursor.moveToNext();
            arrayList.add(book);
        }
        cursor.close();
        // The shared handle is closed after each query, so the next call opens it again.
        closeDatabase();
        return arrayList;
    }
}
