/*
 * Shows one tbl_main row, chosen by the "id" extra, and lets the user set or clear its fav flag.
 * The screen has a title, a caption from "sub_cat" and an asset page in a WebView. onCreate reads
 * the row through the shared PageCache and then starts FavStatusLoader, which reads the row's fav
 * value in the background. In onPostExecute the loader shows exactly one of the two buttons. Each
 * button flips which button is visible and writes the new fav value through a fresh PageDbHelper,
 * which favourite rereads when it restarts. The options menu offers sharing, store pages and a
 * feedback mail.
 */
package com.lorvavel.mechanical.calculator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.a.k.m;

import c.c.b.a.a.d_2;
import c.c.b.a.a.h;

import app.pagecache.PageCache;
import app.pagecache.PageDbHelper;
import app.pagecache.PageRecord;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class newfavourite extends m {

    public SQLiteDatabase database;
    public PageCache dbManager;
    public List<PageRecord> itemList;
    public TextView titleView;
    public TextView categoryView;
    public WebView webView;
    public h interstitialAd;
    public Context context;
    public SQLiteOpenHelper dbHelper;
    public ArrayList<PageRecord> favourites;
    public Button favButton, unfavButton;
    public String favFlag;
    public String itemId,subCategory,itemTitle;
    public AdView adView;
    private Boolean isFabOpen = false;

    public newfavourite() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_newfavourite);

        adView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2()
                .a();
        adView.a(adRequest);


        webView = findViewById(R.id.webview);

        context = this;
        categoryView = findViewById(R.id.txt_title);
        favourites = new ArrayList<PageRecord>();
        ImageView imageView = findViewById(R.id.img_zoom);
        interstitialAd = new h(this);
        Intent intent = getIntent();
        // favourite.openItem sends no "strname" extra, so when opened from there itemTitle starts
        // null until FavStatusLoader overwrites it.
        itemTitle = intent.getStringExtra("strname");
        subCategory = intent.getStringExtra("sub_cat");
        // itemId keys every query on this screen; if the extra is missing it is null, and
        // String.valueOf then binds the text "null", which matches no id.
        itemId = intent.getStringExtra("id");
        Log.e("ahmeria",""+itemId);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        categoryView.setText(subCategory);
        a(toolbar);

        j().c(true);

        titleView = findViewById(R.id.txt_main_title);

        dbManager = PageCache.getInstance(getApplicationContext());
        dbManager.open();
        // The shared manager is closed again before FavStatusLoader starts, so the loader and this
        // read do not hold it open at the same time.
        itemList = dbManager.queryById(itemId);
        dbManager.close();
        // Started once itemId is read and the shared database is closed again.
        new FavStatusLoader().execute();

        // At least one row must exist for itemId, since get(0) throws on an empty list.
        titleView.setText(itemList.get(0).title);

        webView.loadUrl("file:///android_asset/" + itemList.get(0).images);
        webView.setWebViewClient(new DetailWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        TouchImageView imageView1 = findViewById(R.id.img_zoom);

        interstitialAd.a(getResources().getString(R.string.admob_interstitial_id));

        favButton = findViewById(R.id.btn_fav);
        unfavButton = findViewById(R.id.btn_unfav);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The visible button is flipped before the database work, so the screen shows the
                // new state as soon as the tap lands.
                unfavButton.setVisibility(View.VISIBLE);
                favButton.setVisibility(View.INVISIBLE);
                // Reassigns the activity fields dbManager, dbHelper and database; each click opens
                // and then closes its own connection rather than keeping one from onCreate.
                dbManager = PageCache.getInstance(getApplicationContext());
                dbManager.open();
                dbHelper = new PageDbHelper(context);
                database = dbHelper.getWritableDatabase();
                // The update runs when the cursor is first read.
                Cursor fav = database.rawQuery("UPDATE tbl_main SET fav = 1 WHERE id =?",
                        new String[]{String.valueOf(itemId)});
                Log.e("favourite","UPDATE tbl_main SET fav = 1 WHERE id ="+itemId);
                if(fav.getCount() !=0) {
                    if (fav.moveToFirst()) {
                        do {
                            PageRecord record = new PageRecord();
                            itemTitle = fav.getString(fav.getColumnIndex("title"));
                            favFlag = fav.getString(fav.getColumnIndex("fav"));
                            record.title = itemTitle;
                            favourites.add(record);

                        } while (fav.moveToNext());
                    }
                }
                // Closes in the same order as the loaders: cursor, then the database, then the
                // shared manager.
                fav.close();
                database.close();
                dbManager.close();
            }
        });

        // Mirrors favButton with fav set to 0, so this row drops out of favourite's fav = 1 query
        // on that screen's next load.
        unfavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped first, as in the favourite handler.
                favButton.setVisibility(View.VISIBLE);
                unfavButton.setVisibility(View.INVISIBLE);
                dbManager = PageCache.getInstance(getApplicationContext());
                dbManager.open();
                dbHelper = new PageDbHelper(context);
                database = dbHelper.getWritableDatabase();
                // The update runs when the cursor is first read.
                Cursor unfav = database.rawQuery("UPDATE tbl_main SET fav = 0 WHERE id =?",
                        new String[]{String.valueOf(itemId)});
                Log.e("unfavourite","UPDATE tbl_main SET fav = 0 WHERE id ="+itemId);
                if(unfav.getCount() !=0) {
                    if (unfav.moveToFirst()) {
                        do {
                            PageRecord record = new PageRecord();
                            itemTitle = unfav.getString(unfav.getColumnIndex("title"));
                            favFlag = unfav.getString(unfav.getColumnIndex("fav"));
                            record.title = itemTitle;
                            favourites.add(record);

                        } while (unfav.moveToNext());
                    }
                }
                unfav.close();
                database.close();
                dbManager.close();

            }
        });

    }
    /**
     * Reads the row's fav value into favFlag off the main thread and applies it to the two buttons
     * on the main thread; favourites is emptied and refilled with the row's title.
     */
    public class FavStatusLoader extends AsyncTask<String, Integer, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();



        }
        @Override
        public Integer doInBackground(String... urls) {
            favourites.clear();

            // Its own cache and helper, kept local: the buttons and the next screen's onCreate use
            // the shared ones on the main thread while this runs.
            PageCache dbManager = new PageCache(getApplicationContext());
            dbManager.open();
            SQLiteOpenHelper dbHelper = new PageDbHelper(context);
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            try {
                Cursor detail = database.rawQuery("SELECT * FROM tbl_main WHERE id =?",
                        new String[]{String.valueOf(itemId)});
                Log.e("SIZWA",""+detail.getCount());
                Log.e("alreadyfav","SELECT * FROM tbl_main WHERE id =" +itemId);

                if(detail.getCount() !=0) {
                    if (detail.moveToFirst()) {
                        do {
                            PageRecord record = new PageRecord();
                            // If several rows share the id, the last row read decides itemTitle
                            // and favFlag.
                            itemTitle = detail.getString(detail.getColumnIndex("title"));
                            favFlag = detail.getString(detail.getColumnIndex("fav"));
                            record.title = itemTitle;
                            favourites.add(record);

                        } while (detail.moveToNext());
                    }
                }
                detail.close();
                database.close();
                dbManager.close();
            } catch (Exception ex) {

            }
            // The result is unused; onPostExecute works only from favFlag.
            return null;
        }

        @Override
        public void onPostExecute(Integer result) {
            Log.e("favvale",""+favFlag);

            // favFlag must be non-null here, so the row must have been read. Only the text "0"
            // shows favButton; any other value shows unfavButton. For example, a stored "1" makes
            // unfavButton visible and favButton invisible.
            if(favFlag.equals("0")) {
                favButton.setVisibility(View.VISIBLE);
                unfavButton.setVisibility(View.INVISIBLE);

            }
            else{

                unfavButton.setVisibility(View.VISIBLE);
                favButton.setVisibility(View.INVISIBLE);

            }
        }

    }
    /**
     * Loading each requested URL in the same view and returning true keeps link taps inside this
     * WebView instead of handing them to another app.
     */
    public class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Shares plain text made of the SHARE_APP_LINK string followed by this app's package name.
        if (id == R.id.nav_gallery) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            share.putExtra(Intent.EXTRA_SUBJECT, "Xyz");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARE_APP_LINK) + getPackageName());
            startActivity(Intent.createChooser(share, "Share Link!"));
            return true;
        }
        else if (id == R.id.nav_slideshow) {

            // Tries the market: scheme first; when no app handles it, ActivityNotFoundException
            // falls back to the web store page for the same package.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        }
        else if (id == R.id.nav_manage) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            // Same store-page lookup as nav_slideshow, with the package name read once into a
            // local.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        }
        else if (id == R.id.nav_send) {

            // Opens a mail app with the package name, encoded by Uri.encode, as the subject; any
            // failure, including no app to handle it, is ignored.
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode(getPackageName())));
                startActivity(intent);
            }
            catch (Exception e){

            }

            return true;
        }
        // Ids not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
