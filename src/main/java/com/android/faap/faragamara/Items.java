/*
 * Activity that lists every item from the bundled SQLite database. On the first start it copies
 * the database from the assets into the app's database path, then loads all items into a
 * ListItemAdapter on the list view. Clicking a row stores the row's tag in the static
 * Items2.itemChosen and opens Analysis. If the copy fails, onCreate returns before the adapter is
 * set, so the list stays empty.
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

import com.android.faap.faragamara.adapter.ListItemAdapter;
import com.android.faap.faragamara.database.DatabaseItemHelper;
import com.android.faap.faragamara.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Items extends AppCompatActivity {
    private DatabaseItemHelper mDBItemHelper;
    private ListView lvItem;
    private List<Item> mItemList;
    private ListItemAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.items);
        // Each screen writes its own name here; Items2 compares it with "ChooseItemDes" to learn
        // which screen came before it.
        State.lastActivity=this.getLocalClassName();
        lvItem = findViewById(R.id.listview_item);
        mDBItemHelper= new DatabaseItemHelper(this);
        // The copy runs only when this file is missing, so after one successful copy later starts
        // go straight to loading the list.
        File dbFile = getApplicationContext().getDatabasePath("database1400.sqlite");
        if (!dbFile.exists()) {
            // creates the databases folder before the asset is copied into it
            mDBItemHelper.getReadableDatabase();
            if(copyDatabase(this))
            {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The flag is the same one Items2 takes from its star checkbox; false gives the unfiltered
        // list.
        mItemList= mDBItemHelper.getListItem(false);
        adapter=new ListItemAdapter(Items.this,mItemList);
        lvItem.setAdapter(adapter);
    }
    public void myItemClickHandler(View view){
        // The choice reaches Analysis only through this static field, because the Intent carries
        // no extras.
        Items2.itemChosen=(String)view.getTag();
        Intent intent=new Intent(Items.this,Analysis.class);
        startActivity(intent);
    }
    /**
     * Copies the asset in 1024-byte chunks to the app's database path. Any
     * exception gives false.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("database1400.sqlite");
            String outFileName = context.getDatabasePath("database1400.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // The loop ends when read returns -1 at the end of the asset; each write uses only the
            // length actually read.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("Items", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The helper made an empty database file before the copy: deleting it lets the next start copy again.
            context.deleteDatabase("database1400.sqlite");
        }
        return false;
    }
}
