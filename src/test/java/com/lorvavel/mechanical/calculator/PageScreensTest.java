/*
 * Robolectric tests for the main list, the two page screens, their options menu and the favourites
 * list, all run against the tbl_main database. fav and setFav read and write the fav column
 * directly through PageDbHelper, so tests can check or change state outside the screens. page
 * launches a screen with string extras given as alternating keys and values. next, from
 * StartScreensTest, takes the next started intent off an activity's queue, so successive calls see
 * successive starts and null means nothing was started.
 */
package com.lorvavel.mechanical.calculator;

import static com.lorvavel.mechanical.calculator.StartScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.pagecache.FavouriteRunner;
import app.pagecache.PageCache;
import app.pagecache.PageDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The main list, the page screens, their options menu, the favourites list and its ads.
 */
@RunWith(RobolectricTestRunner.class)
public class PageScreensTest {

    @Before
    public void setUp() {
        // PageCache keeps its first context; each test has an application of its own.
        PageCache.instance = null;
        // Background tasks run as soon as they start, as a fast background thread would.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns one row's fav column as text, using its own readable database. The result of
     * moveToFirst is not checked, so an unknown id makes getString fail on the empty cursor.
     */
    static String fav(String id) {
        SQLiteDatabase database = new PageDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT fav FROM tbl_main WHERE id = ?", new String[]{id});
        cursor.moveToFirst();
        String fav = cursor.getString(0);
        cursor.close();
        database.close();
        return fav;
    }

    /**
     * Writes fav outside any screen, so a test can change which rows are favourites while a screen
     * is stopped.
     */
    static void setFav(String id, int fav) {
        SQLiteDatabase database = new PageDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        database.execSQL("UPDATE tbl_main SET fav = ? WHERE id = ?", new Object[]{fav, id});
        database.close();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * With a null view, performItemClick still runs the list's item click listener, passing the
     * position again as the row id.
     */
    static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    <T extends android.app.Activity> T page(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in key and value pairs, so an odd count would read past the end of the
        // array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup drives create, start and resume, so the screen is fully shown before any
        // assertion.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void mainScreenListsEveryPageAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_item);
        // There are four rows in table order, so position 2 is id 3, Lever.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("3", text(row, R.id.txt_number));
        assertEquals("Lever", text(row, R.id.txt_title));

        // Whether or not an interstitial loaded on resume, the tap must end in an Imageviewdetail
        // start carrying the row's id and title.
        tap(list, 2);
        Intent detail = next(main);
        assertEquals(Imageviewdetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("Lever", detail.getStringExtra("title"));

        main.findViewById(R.id.btn_favourite).performClick();
        assertEquals(favourite.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.btn_privacy).performClick();
        assertEquals(splashnewprivacy.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void pageScreenShowsThePageAndTogglesItsFavourite() {
        Imageviewdetail screen = page(Imageviewdetail.class, "id", "1", "title", "Gear ratio");
        assertEquals("Gear ratio", text(screen.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("Gear ratio", text(screen.getWindow().getDecorView(), R.id.txt_main_title));
        WebView webView = screen.findViewById(R.id.webview);
        assertEquals("file:///android_asset/pages/gear_ratio.html", shadowOf(webView).getLastLoadedUrl());
        // Exactly one of the two buttons is visible, matching the row's stored fav value; row 1
        // starts unfavourited.
        assertEquals(View.VISIBLE, screen.favButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.unfavButton.getVisibility());

        screen.favButton.performClick();
        // fav reads the stored value back, so this checks the database write and not just the
        // button swap.
        assertEquals("1", fav("1"));
        assertEquals(View.VISIBLE, screen.unfavButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.favButton.getVisibility());

        screen.unfavButton.performClick();
        assertEquals("0", fav("1"));
        assertEquals(View.VISIBLE, screen.favButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.unfavButton.getVisibility());
    }

    @Test
    public void favouritePageScreenShowsTheFavouriteAndTogglesIt() {
        // newfavourite takes its title from sub_cat rather than title; row 2 starts as a
        // favourite, so unfavButton shows first.
        newfavourite screen = page(newfavourite.class, "sub_cat", "Torque", "id", "2");
        assertEquals("Torque", text(screen.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("Torque", text(screen.getWindow().getDecorView(), R.id.txt_main_title));
        WebView webView = screen.findViewById(R.id.webview);
        assertEquals("file:///android_asset/pages/torque.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.unfavButton.getVisibility());

        screen.unfavButton.performClick();
        assertEquals("0", fav("2"));
        assertEquals(View.VISIBLE, screen.favButton.getVisibility());

        screen.favButton.performClick();
        assertEquals("1", fav("2"));
        assertEquals(View.VISIBLE, screen.unfavButton.getVisibility());
    }

    @Test
    public void optionsMenuSharesTheAppLinkAndOpensAFeedbackMail() {
        Imageviewdetail screen = page(Imageviewdetail.class, "id", "1", "title", "Gear ratio");

        shadowOf(screen).clickMenuItem(R.id.nav_gallery);
        // The share goes out inside a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(screen.getString(R.string.SHARE_APP_LINK) + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen).clickMenuItem(R.id.nav_send);
        Intent mail = next(screen);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        newfavourite screen = page(newfavourite.class, "sub_cat", "Torque", "id", "2");
        String web = "https://play.google.com/store/apps/details?id=" + screen.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        // Only a browser resolves the web URL, so no market app is present. checkActivities makes
        // a start fail when nothing resolves, which pushes rate onto its web fallback.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        shadowOf(screen).clickMenuItem(R.id.nav_slideshow);
        assertEquals(web, next(screen).getDataString());
    }

    @Test
    public void favouritesListShowsFavouritesRecordsTapsWhilePausedAndReloadsOnReturn() {
        ActivityController<favourite> controller = Robolectric.buildActivity(favourite.class).setup();
        favourite list = controller.get();
        ListView listView = list.findViewById(R.id.list_item);
        // In a fresh database, row 2, Torque, is the only favourite.
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Torque", text(listView.getAdapter().getView(0, null, listView), R.id.item));

        tap(listView, 0);
        Intent opened = next(list);
        assertEquals(newfavourite.class.getName(), opened.getComponent().getClassName());
        assertEquals("Torque", opened.getStringExtra("sub_cat"));
        assertEquals("2", opened.getStringExtra("id"));

        controller.pause().stop();
        // Row 4 becomes a favourite while the screen is stopped, so the reload on restart should
        // bring the list to two.
        setFav("4", 1);
        controller.restart();
        // While the reload runs, the list and its adapter still agree, as ListView requires.
        assertEquals(listView.getCount(), listView.getAdapter().getCount());
        controller.start().resume();
        // Idling runs the reload's main-thread result before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listView.getAdapter().getCount());

        controller.pause();
        // While paused, a tap only records selectedPosition, and no activity starts.
        tap(listView, 1);
        assertNull(next(list));
        assertEquals(1, list.selectedPosition);

        // Dismissing the loading dialog keeps the list as it was, adapter included.
        controller.stop();
        setFav("4", 0);
        controller.restart();
        // Cancelling the loading dialog mid-reload leaves the earlier two rows in place, even
        // though row 4 is no longer a favourite.
        list.progressDialog.cancel();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listView.getCount());
        assertEquals(2, listView.getAdapter().getCount());
    }

    @Test
    public void favouritesTapGoesThroughTheInterstitialOnlyWithANetwork() {
        favourite list = Robolectric.buildActivity(favourite.class).setup().get();
        // With a network, setup loaded an interstitial whose listener is a FavouriteRunner.
        assertTrue(list.interstitialAd.listener instanceof FavouriteRunner);
        assertTrue(list.interstitialAd.a.b());
        tap((ListView) list.findViewById(R.id.list_item), 0);
        // Showing the ad cleared its loaded flag, and the start of row 2 still follows.
        assertFalse(list.interstitialAd.a.b());
        assertEquals("2", next(list).getStringExtra("id"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next favourite screen builds no interstitial, and the tap
        // opens the row directly.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        favourite offline = Robolectric.buildActivity(favourite.class).setup().get();
        assertNull(offline.interstitialAd);
        tap((ListView) offline.findViewById(R.id.list_item), 0);
        assertEquals("2", next(offline).getStringExtra("id"));
    }
}
