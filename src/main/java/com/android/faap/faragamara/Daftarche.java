/*
 * Lists every book from the bundled database, which is copied from assets on first run. A tap
 * stores the tapped view's id as the chosen book number, which ChooseItemDes also reads and
 * writes, and opens the Fasls screen.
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

import com.android.faap.faragamara.adapter.ListBookAdapter;
import com.android.faap.faragamara.database.DatabaseBookHelper;
import com.android.faap.faragamara.model.Book;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Daftarche extends AppCompatActivity {

    private ListView lvBook;
    private List<Book> mBookList;
    private ListBookAdapter adapter;
    private DatabaseBookHelper mDBBookHelper;
    /**
     * Chosen book number shared with ChooseItemDes and Fasls; it defaults to 1.
     */
    public static int bookchosen = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.books);

        State.lastActivity = (getLocalClassName());


        lvBook = findViewById(R.id.listview_book);
        mDBBookHelper = new DatabaseBookHelper(this);



        // When the file is absent, getReadableDatabase creates it first and the copy then
        // overwrites it. On failure the method returns before the list gets an adapter.
        File database = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!database.exists()) {
            mDBBookHelper.getReadableDatabase();
            //Copy db
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        mBookList = mDBBookHelper.getListBook();
        adapter = new ListBookAdapter(Daftarche.this, mBookList);

        lvBook.setAdapter(adapter);




    }

    /**
     * Uses the clicked view's id as the book number.
     */
    public void myClickHandler (View v){
        bookchosen = v.getId();
        startActivity(new Intent(Daftarche.this,Fasls.class));


    }


    /**
     * Copies the asset in 1 KB chunks and returns true; on any exception it deletes the database
     * file and returns false.
     */
    private boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open("database1400.sqlite");
            String outFileName = context.getDatabasePath("database1400.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();

            Log.w("Daftarche", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase("database1400.sqlite");
            return false;
        }


    }



}
