/*
 * Detail screen for one page. It reads title and id from the launching Intent, loads the tbl_main
 * row with that id through PageCache, and shows the row's title plus the asset file named in
 * images inside a WebView. It also passes a built d_2 request to the AdView. LoadFavouriteTask
 * reads the row's fav column off the main thread and then shows either the favourite or the
 * unfavourite button. Tapping one of those buttons writes fav as 1 or 0 and swaps which button is
 * visible. The options menu shares a link, opens the store listing, or starts a feedback email.
 */
package com.lorvavel.mechanical.calculator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.pagecache.PageCache;
import app.pagecache.PageDbHelper;
import app.pagecache.PageRecord;

import b.a.k.m;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Imageviewdetail extends m

{
    public TextView titleView, mainTitleView;
    public String pageId, pageTitle;
    public PageCache cache;
    public List<PageRecord> pages;
    public WebView webView;
    public Button favButton, unfavButton;
    public Context context;
    public SQLiteDatabase database;
    public SQLiteOpenHelper dbHelper;
    /**
     * Filled by LoadFavouriteTask and by the button handlers; cleared at the start of each task
     * run.
     */
    public List<PageRecord> favourites;
    /**
     * Text of the fav column from the last row read; onPostExecute compares it with "0".
     */
    public String favFlag;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is shown without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imageviewdetail);

        context = this;

        titleView = findViewById(R.id.txt_title);
        mainTitleView = findViewById(R.id.txt_main_title);
        webView = findViewById(R.id.webview);

        adView = findViewById(R.id.adView);
        final c.c.b.a.a.d_2 adRequest = new c.c.b.a.a.d_2.a_2().a();
        adView.a(adRequest);


        Intent intent = getIntent();

        pageTitle = intent.getStringExtra("title");
        // The id must match a tbl_main row. With no match, pages is empty and pages.get(0) below
        // throws IndexOutOfBoundsException.
        pageId = intent.getStringExtra("id");




        Toolbar toolbar = findViewById(R.id.toolbar);
        titleView.setText(pageTitle);


        a(toolbar);
        j().c(true);
        j().e(true);

        Log.e("hello", "" + pageTitle);


        favourites = new ArrayList<>();


        cache = PageCache.getInstance(getApplicationContext());
        cache.open();
        pages = cache.queryById(pageId);
        // The rows are already in memory, so pages stays usable after the database closes.
        cache.close();
        // Started after the cache closes; the task opens its own helper and connection. Until it
        // finishes, both buttons keep the visibility set in the layout.
        new LoadFavouriteTask().execute();

        mainTitleView.setText(pages.get(0).title);


        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // images holds a path relative to the app's assets folder.
        webView.loadUrl("file:///android_asset/" + pages.get(0).images);


        // get the reference of ImageView
        TouchImageView imgView = findViewById(R.id.img_zoom);


        favButton = findViewById(R.id.btn_fav);


        unfavButton = findViewById(R.id.btn_unfav);


        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility flips before the write, so the screen changes even if the update then
                // fails.
                unfavButton.setVisibility(View.VISIBLE);
                favButton.setVisibility(View.INVISIBLE);
                cache = PageCache.getInstance(getApplicationContext());
                cache.open();
                // This is a separate helper and connection from the one cache.open() returned, and
                // the UPDATE runs on this one.
                dbHelper = new PageDbHelper(context);
                database = dbHelper.getWritableDatabase();
                // the update runs when the cursor is first read
                Cursor cursor = database.rawQuery("UPDATE tbl_main SET fav = 1 WHERE id = ?", new String[]{String.valueOf(pageId)});


                Log.e("favourite", "UPDATE tbl_main SET fav = 1 WHERE id =" + pageId);

                // An UPDATE produces no result rows, so getCount() is 0 and the loop is skipped.
                // favourites and favFlag stay unchanged.
                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        PageRecord record = new PageRecord();
                        pageTitle = cursor.getString(cursor.getColumnIndex("title"));
                        favFlag = cursor.getString(cursor.getColumnIndex("fav"));
                        record.title = pageTitle;

                        favourites.add(record);
                    } while (cursor.moveToNext());
                }
                // Closed in order: the cursor, then this helper's database, then the shared
                // cache's database.
                cursor.close();
                database.close();
                cache.close();

            }
        });
        unfavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the favourite button, but it writes fav = 0 and shows the
                // favourite button again.
                favButton.setVisibility(View.VISIBLE);
                unfavButton.setVisibility(View.INVISIBLE);
                cache = PageCache.getInstance(getApplicationContext());
                cache.open();
                dbHelper = new PageDbHelper(context);
                database = dbHelper.getWritableDatabase();
                // the update runs when the cursor is first read
                Cursor cursor = database.rawQuery("UPDATE tbl_main SET fav = 0 WHERE id = ?;", new String[]{String.valueOf(pageId)});


                Log.e("unfavourite", "UPDATE tbl_main SET fav = 0 WHERE id =" + pageId + ";");

                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        PageRecord record = new PageRecord();
                        pageTitle = cursor.getString(cursor.getColumnIndex("title"));
                        favFlag = cursor.getString(cursor.getColumnIndex("fav"));

                        record.title = pageTitle;
                        favourites.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                database.close();
                cache.close();

            }
        });
    }

    /**
     * doInBackground runs the fav lookup on a worker thread. Android then runs onPostExecute on
     * the main thread after it returns, which is where the buttons are changed.
     */
    public class LoadFavouriteTask extends AsyncTask<String, Void, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Integer doInBackground(String... arg0) {
            // The shared list is cleared from the worker thread before it is refilled.
            favourites.clear();
            // Its own cache and helper, kept local: the buttons and the next screen's onCreate use
            // the shared ones on the main thread while this runs.
            PageCache cache = new PageCache(getApplicationContext());
            cache.open();
            SQLiteOpenHelper dbHelper = new PageDbHelper(context);
            SQLiteDatabase database = dbHelper.getWritableDatabase();

            try {
                Cursor cursor = database.rawQuery("SELECT * FROM tbl_main WHERE id = ?", new String[]{String.valueOf(pageId)});
                Log.e("SIZWA", "" + cursor.getCount());

                Log.e("alreadyfav", "SELECT * FROM tbl_main WHERE id =" + pageId);

                // If several rows match, favFlag ends up holding the last row's value.
                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        PageRecord record = new PageRecord();
                        pageTitle = cursor.getString(cursor.getColumnIndex("title"));
                        favFlag = cursor.getString(cursor.getColumnIndex("fav"));
                        record.title = pageTitle;

                        favourites.add(record);
                    } while (cursor.moveToNext());
                }
                // These closes sit inside the try. An exception from the query or a column read
                // skips them and is swallowed, leaving favFlag at its earlier value.
                cursor.close();
                database.close();
                cache.close();
            } catch (Exception e) {

            }
            // The result is always null, and onPostExecute does not read it.
            return null;


        }

        @Override
        public void onPostExecute(Integer result) {
            Log.e("favvale", favFlag + "");
            // Only "0" shows the favourite button. Any other value, such as "1", shows the
            // unfavourite button.
            if (favFlag.equals("0")) {
                favButton.setVisibility(View.VISIBLE);
                unfavButton.setVisibility(View.INVISIBLE);
            } else {
                unfavButton.setVisibility(View.VISIBLE);
                favButton.setVisibility(View.INVISIBLE);

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }

            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }


    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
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

        // Shares plain text made from the SHARE_APP_LINK string followed by the package name.
        if (id == R.id.nav_gallery) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT,"Xyz");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARE_APP_LINK) + getPackageName());
            startActivity(Intent.createChooser(share, "Share Link!"));
            return  true;
        }else if(id == R.id.nav_slideshow){
            // nav_slideshow and nav_manage both open the store listing for this package. They try
            // the market: scheme first and fall back to the https page when no app handles that
            // scheme.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                // Market (Google play) app seems not installed, let's try to open a webbrowser
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return  true;
        }else if(id == R.id.nav_manage){
            final String appName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
            return  true;
        }else if(id == R.id.nav_send){
            try {
                // ACTION_SENDTO with a mailto: URI targets email apps only, and the URI-encoded
                // package name becomes the subject. Any exception, including having no mail app,
                // is swallowed, and the item still counts as handled.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:feedback@app.example?subject=" + Uri.encode(getPackageName())));
                startActivity(email);
            }catch(Exception e){
            }
             return  true;
        }

        // Ids not matched above are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
