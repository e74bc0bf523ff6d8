/*
 * Lists every stored test result from DBfifty in a ListView and lets the user open, share or
 * delete a row. updateResultView opens the database, keeps one cursor over all rows and binds its
 * columns to the views of each list item. The same DBfifty instance serves later single-row
 * lookups and deletes, and it is closed in onDestroy. A tap reads the row by its _id and sends the
 * name, ten scores and timestamp to ResultActivity. The long-press menu either deletes the row and
 * requeries the cursor, or shares the ten scores as plain text.
 */
package com.vk.directop.emolusintest;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class RecordsActivity extends AppCompatActivity {

    private DBfifty mDBfifty;
    private SimpleCursorAdapter scAdapter;
    private Cursor mCursor;
    private ListView lvSimple;
    private String tableName = "resultsoftests";
    /**
     * Menu item ids matched in onContextItemSelected; only the share and delete ids are added to
     * the menu.
     */
    private static final int CM_VIEW_ID = 1;
    private static final int  CM_SHARE_ID = 2;
    private static final int CM_DELETE_ID = 3;
    private Intent intent1;
    private AdView mAdView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.records);
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        } );

        mAdView = findViewById(R.id. adView );
        AdRequest adRequest = new AdRequest.Builder ().build();
        mAdView.loadAd(adRequest);

        // Must run before the next lines, because it is what assigns lvSimple and mDBfifty.
        updateResultView();
        registerForContextMenu(lvSimple);
        // One intent is reused for every tap, and each tap overwrites all of its extras because
        // the keys stay the same.
        intent1 = new Intent(this, ResultActivity.class);

        lvSimple.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Log.d("log", "itemClick: position = " + position + ", id = "
                        + id);

                // The id argument is the row's _id, which the cursor adapter takes from the _id
                // column, so it is a database key and not the list position.
                Cursor c = mDBfifty.getOneRow(id);
                c.moveToFirst();
                // Indexes follow the create statement's column order: 1 is name, 2 to 11 are m0 to
                // m9 and 14 is the timestamp, while age (12) and sex (13) are not passed on.
                intent1.putExtra("name", c.getString(1));
                intent1.putExtra("m0", c.getInt(2));
                intent1.putExtra("m1", c.getInt(3));
                intent1.putExtra("m2", c.getInt(4));
                intent1.putExtra("m3", c.getInt(5));
                intent1.putExtra("m4", c.getInt(6));
                intent1.putExtra("m5", c.getInt(7));
                intent1.putExtra("m6", c.getInt(8));
                intent1.putExtra("m7", c.getInt(9));
                intent1.putExtra("m8", c.getInt(10));
                intent1.putExtra("m9", c.getInt(11));
                intent1.putExtra("timeStamp", c.getString(14));
                c.close();
                // Value 1 tells ResultActivity the data comes from a stored record, unlike the 2
                // sent after a finished test.
                intent1.putExtra("fromRecords", 1);
                startActivity(intent1);


            }
        });



    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group ids and order only affect how the menu is laid out; the handler tells items apart
        // by item id alone.
        menu.add(1, CM_SHARE_ID, 0, R.string.share);
        menu.add(2, CM_DELETE_ID, 0, R.string.delete_record);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == CM_DELETE_ID) {
            AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            mDBfifty.delRec(acmi.id);
            // Reruns the cursor's query so the adapter drops the deleted row from the list.
            mCursor.requery();
            return true;
        }
        if (item.getItemId() == CM_SHARE_ID){
            Cursor c;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            c=mDBfifty.getOneRow(acmi.id);
            c.moveToFirst();

            // Only the ten scores are shared, and name, age, sex and time are left out; each line
            // pairs a label resource with the score read at column index 2 to 11.
            String mes =getString(R.string.rezul) + "\n" +
                    getString(R.string.em0) + ": " + c.getInt(2) + "\n"+
                    getString(R.string.em1) + ": " + c.getInt(3) + "\n"+
                    getString(R.string.em2) + ": " + c.getInt(4) + "\n"+
                    getString(R.string.em3) + ": " + c.getInt(5) + "\n"+
                    getString(R.string.em4) + ": " + c.getInt(6) + "\n"+
                    getString(R.string.em5) + ": " + c.getInt(7) + "\n"+
                    getString(R.string.em6) + ": " + c.getInt(8) + "\n"+
                    getString(R.string.em7) + ": " + c.getInt(9) + "\n"+
                    getString(R.string.em8) + ": " + c.getInt(10) + "\n"+
                    getString(R.string.em9) + ": " + c.getInt(11) + "\n";
            c.close();
            shareIntent.putExtra(Intent.EXTRA_TEXT,mes + getString(R.string.share_mes));
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    public void updateResultView(){
        mDBfifty = new DBfifty(this);
        mDBfifty.open();
        mCursor =mDBfifty.getAllData();
        // from and to pair up by position, so the i-th column is shown in the i-th view of the
        // item layout and both arrays must keep the same length and order.
        String[] from = new String[13];
        from[0]=mDBfifty.COL_ID;
        from[1]=mDBfifty.COL_NAME;
        from[2]=mDBfifty.COL_M0;
        from[3]=mDBfifty.COL_M1;
        from[4]=mDBfifty.COL_M2;
        from[5]=mDBfifty.COL_M3;
        from[6]=mDBfifty.COL_M4;
        from[7]=mDBfifty.COL_M5;
        from[8]=mDBfifty.COL_M6;
        from[9]=mDBfifty.COL_M7;
        from[10]=mDBfifty.COL_M8;
        from[11]=mDBfifty.COL_M9;
        from[12]=mDBfifty.COL_TIME;


        // массив id view'ов, куда будут помещаться данные из массива from
        int[] to = new int[] { R.id.tvID, R.id.tvName,R.id.tm0,R.id.tm1,R.id.tm2,R.id.tm3,R.id.tm4,R.id.tm5,R.id.tm6,R.id.tm7,R.id.tm8,R.id.tm9, R.id.tvTime };

        // создаем адаптер, передаем в него курсор
        scAdapter = new SimpleCursorAdapter(this, R.layout.item, mCursor, from, to);
        // Looked up only after the adapter is built; onCreate relies on this field being set once
        // the method returns.
        lvSimple = findViewById(R.id.lvSimple);
        lvSimple.setAdapter(scAdapter);
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database that the list cursor and later lookups read
        // from.
        super.onDestroy();

        // закрываем подключение при выходе
        mDBfifty.close();
    }


}
