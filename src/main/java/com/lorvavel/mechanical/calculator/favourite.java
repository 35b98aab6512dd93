/*
 * Lists the titles of tbl_main rows whose fav column is 1 and opens the detail screen for a chosen
 * row. onCreate, and onRestart on each return to this screen, start a FavouriteLoader. The loader
 * reads the rows into a fresh list in the background. Then, on the main thread, it makes that list
 * the items field and attaches a new FavouriteAdapter over it. The adapter reads items by
 * position, and openItem reads items at selectedPosition to build the intent for newfavourite.
 * onResume builds the interstitial only when the ADS_VISIBILITY string is "YES" and adGate allows
 * it, and onPause drops it again.
 */
package com.lorvavel.mechanical.calculator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import b.a.k.m;

import c.c.b.a.a.d_2;
import c.c.b.a.a.h;

import core.helper.app.data.AdGate;
import app.pagecache.FavouriteItemClickListener;
import app.pagecache.FavouriteRunner;
import app.pagecache.PageCache;
import app.pagecache.PageDbHelper;
import app.pagecache.PageRecord;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class favourite extends m {

    public Context context;
    private Boolean isFabOpen = false;
    public AdGate adGate;
    public h interstitialAd;
    public PageCache dbManager;
    public SQLiteDatabase database;
    public SQLiteOpenHelper dbHelper;
    public Cursor cursor = null;
    public ListView listView;
    public ArrayList<PageRecord> items;
    public ProgressDialog progressDialog;
    /**
     * Index into items that openItem reads; this class never assigns it, so it must hold a valid
     * index of the current items before openItem runs.
     */
    public int selectedPosition;
    /**
     * False from onResume until onPause sets it true, so it tells whether this screen is in the
     * foreground.
     */
    public boolean paused;
    public String itemId, itemTitle;
    public String favFlag;
    public AdView adView;

    public favourite() {
    }

    /**
     * Sends the selected record's title as "sub_cat" and its recordId as "id", both as strings;
     * newfavourite reads these same keys and looks the row up by "id". Concatenating with "" turns
     * a null title into the text "null" rather than a null extra.
     */
    public final void openItem() {
        Intent intent = new Intent(this, newfavourite.class);
        Log.e("id321",""+items.get(selectedPosition).recordId);
        intent.putExtra("sub_cat",""+ items.get(selectedPosition).title);
        intent.putExtra("id", ""+items.get(selectedPosition).recordId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The interstitial is rebuilt on every resume because onPause clears it; the comparison is
        // exact, so any value other than "YES" skips all ad setup here.
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            adGate = new AdGate(this);
            if (adGate.canShowAds()) {
                interstitialAd = new h(this);
                interstitialAd.a(getString(R.string.admob_interstitial_id));
                d_2 adRequest = new d_2.a_2().a();
                interstitialAd.a.a(adRequest.a);
                interstitialAd.a(new FavouriteRunner(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favourite);
        this.context = this;
        listView = findViewById(R.id.list_item);
        items = new ArrayList<>();

        // The first load runs off the main thread. onPostExecute fills items with its rows before
        // it attaches the adapter.
        new FavouriteLoader().execute();
        // Built here from the application context; onResume replaces it with one built on the
        // activity when ads are enabled.
        adGate = new AdGate(getApplicationContext());

        adView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2()
                .a();
        adView.a(adRequest);


    }

    @Override
    public void onPause() {
        interstitialAd = null;
        paused = true;
        super.onPause();
    }

    @Override
    public void onRestart() {
        // Rereads the favourites on each return from another screen, so fav changes made in
        // newfavourite show up once the loader finishes.
        new FavouriteLoader().execute();
        super.onRestart();
    }

    // Opens the selected item in the detail screen.
    public static void launchDetail(favourite activity) {
        activity.openItem();
    }

    public class FavouriteLoader extends AsyncTask<String, Integer, Integer> {

        public final favourite outer = favourite.this;
        // Filled off the main thread; it becomes items on the main thread in onPostExecute.
        public ArrayList<PageRecord> loaded;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // onPostExecute only replaces the list while this dialog is still showing. If the user
            // cancels it before loading ends, the loaded rows are dropped and the previous list
            // stays.
            progressDialog = new ProgressDialog(favourite.this);
            progressDialog.setMessage("loading");
            progressDialog.setCancelable(true);
            progressDialog.show();

        }
        @Override
        public Integer doInBackground(String... urls) {
            // A new list each run, so a reload after onRestart does not append copies of rows
            // already listed, and items, which the attached adapter reads, stays as it is.
            loaded = new ArrayList<>();

            dbManager = PageCache.getInstance(getApplicationContext());
            dbManager.open();
            dbHelper = new PageDbHelper(context);
            database = dbHelper.getReadableDatabase();
            try {
                // The concatenation yields the query text with fav =1, so only rows flagged 1 are
                // read, in the order the query returns them.
                cursor = database.rawQuery("select * from tbl_main where fav ="+1 + ";", null);
                Log.d("SIZWA",""+cursor.getCount());

                // With no matching rows, loaded stays an empty list and the adapter shows nothing.
                if(cursor.getCount() !=0) {
                    if (cursor.moveToFirst()) {
                        do {
                            PageRecord record = new PageRecord();
                            // These are activity fields written from the background thread; only
                            // id and title go into each record.
                            itemId = cursor.getString(cursor.getColumnIndex("id"));
                            itemTitle = cursor.getString(cursor.getColumnIndex("title"));
                            favFlag = cursor.getString(cursor.getColumnIndex("fav"));
                            record.recordId = itemId;
                            record.title = itemTitle;
                            loaded.add(record);

                        } while (cursor.moveToNext());
                    }
                }
                // If any step above throws, the empty catch swallows it and onPostExecute still
                // shows whatever rows were added before the failure.
                cursor.close();
                database.close();
                dbManager.close();
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        public void onPostExecute(Integer result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();

                items = loaded;
                FavouriteAdapter adapter = new FavouriteAdapter(favourite.this);
                adapter.notifyDataSetChanged();
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new FavouriteItemClickListener(this));
            }
        }

    }

    /**
     * Reads the activity's items field on every call rather than holding its own list;
     * onPostExecute pairs each replacement of items with a new adapter.
     */
    public class FavouriteAdapter extends BaseAdapter {
        public Activity activity;
        public LayoutInflater inflater = null;

        public FavouriteAdapter(favourite a) {
            activity = a;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position itself, not the record; code needing the record reads items
         * directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;

            // Reuses the recycled row view when the list passes one in and inflates cell_fav only
            // for new rows.
            if (convertView == null)
                vi = inflater.inflate(R.layout.cell_fav, null);

            TextView title = vi.findViewById(R.id.item);

           title.setText(""+items.get(position).title);

            return vi;
        }

    }

}
