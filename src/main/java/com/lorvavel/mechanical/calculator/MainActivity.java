/*
 * Builds the main list from every tbl_main row and sends a tap either through a loaded
 * interstitial or straight to Imageviewdetail. onCreate reads the id and title columns into items
 * once. onResume builds a fresh interstitial each time the activity comes to the front, and
 * onPause drops it, so a tap can only reach an ad between resume and pause. The click handler
 * stores the tapped row in selectedPosition first, because openDetailFor takes only the activity
 * and reads the row back from that field.
 */
package com.lorvavel.mechanical.calculator;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import b.a.k.m;

import c.c.b.a.a.d_2;
import c.c.b.a.a.h;

import core.helper.app.data.AdGate;
import app.pagecache.MainActivityRunner;
import app.pagecache.PageAdapter;
import app.pagecache.PageCache;
import app.pagecache.PageRecord;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists every tbl_main page. Tapping one opens Imageviewdetail for it, after the interstitial
 * when one is loaded.
 */
public class MainActivity extends m {

    public AdGate adGate;
    /**
     * Null until onResume finds ads allowed, and set back to null in onPause.
     */
    public h interstitialAd;
    public PageCache dbManager;
    public ListView listView;
    public ArrayList<PageRecord> items;
    /**
     * Index into items, written by the item click listener and read by openDetailFor.
     */
    public int selectedPosition;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // An opened notification may carry a URL to show.
        String openURL = getIntent().getStringExtra("openURL");
        if (openURL != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openURL)));
        }

        items = new ArrayList<>();
        dbManager = PageCache.getInstance(getApplicationContext());
        SQLiteDatabase database = dbManager.open();
        // There is no ORDER BY, so list order is whatever order SQLite returns the rows in.
        Cursor cursor = database.rawQuery("select * from tbl_main", null);
        while (cursor.moveToNext()) {
            PageRecord record = new PageRecord();
            record.recordId = cursor.getString(cursor.getColumnIndex("id"));
            record.title = cursor.getString(cursor.getColumnIndex("title"));
            items.add(record);
        }
        cursor.close();
        // The cursor is closed before the database it came from.
        dbManager.close();

        listView = findViewById(R.id.list_item);
        listView.setAdapter(new PageAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // b() reports the loaded flag. c() clears that flag before calling the listener,
                // so a second tap before the next onResume goes straight to openDetailFor.
                if (interstitialAd != null && interstitialAd.a.b()) {
                    interstitialAd.a.c();
                } else {
                    openDetailFor(MainActivity.this);
                }
            }
        });

        findViewById(R.id.btn_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, favourite.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, splashnewprivacy.class));
            }
        });

        adView = findViewById(R.id.adView);
        // The banner is requested once, in onCreate, with an empty request bundle.
        adView.a(new d_2.a_2().a());
    }

    /**
     * Built as favourite builds it: only when ADS_VISIBILITY is "YES" and adGate allows ads.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the exact string YES enables ads; any other value leaves interstitialAd null, so
        // every tap opens the row directly.
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            adGate = new AdGate(this);
            if (adGate.canShowAds()) {
                interstitialAd = new h(this);
                interstitialAd.a(getString(R.string.admob_interstitial_id));
                d_2 adRequest = new d_2.a_2().a();
                // Loading the request sets the ad's loaded flag that the click handler checks.
                interstitialAd.a.a(adRequest.a);
                // c() calls this listener when the ad is shown and closed.
                interstitialAd.a(new MainActivityRunner(this));
            }
        }
    }

    @Override
    public void onPause() {
        // This is cleared before super, so a tap while paused skips the ad check entirely.
        interstitialAd = null;
        super.onPause();
    }

    /**
     * Opens Imageviewdetail for the row at selectedPosition with the "id" and "title" extras.
     */
    public static void openDetailFor(MainActivity activity) {
        // items does not change after onCreate, so any position the list reports stays a valid
        // index.
        PageRecord record = activity.items.get(activity.selectedPosition);
        Intent intent = new Intent(activity, Imageviewdetail.class);
        intent.putExtra("id", record.recordId);
        intent.putExtra("title", record.title);
        activity.startActivity(intent);
    }
}
