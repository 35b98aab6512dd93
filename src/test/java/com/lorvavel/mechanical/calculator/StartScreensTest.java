/*
 * Robolectric tests for the screens ahead of the main list: the privacy gate, the timed splash,
 * the privacy policy screen, and a push notification that opens MainActivity with a URL. next
 * takes the next started intent off an activity's queue; PageScreensTest uses it too. The
 * notification test fills the push result objects by hand and calls the handlers the application
 * registered at start. It then builds MainActivity from the resulting intent to check that the URL
 * is forwarded.
 */
package com.lorvavel.mechanical.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import c.e.b1;
import c.e.n0;
import c.e.o0;
import c.e.p0;
import c.e.q0;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The screens before the main list, the privacy policy screen and the push notification start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void privacyGateNeedsTheBoxOnceThenGoesStraightToSplash() {
        // The gate keeps its state in the dream preferences, where user_id stays unset until the
        // box is ticked.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dream", Context.MODE_PRIVATE);
        splash_privacy gate = Robolectric.buildActivity(splash_privacy.class).setup().get();

        // Without the checkbox, the button only shows a toast: nothing is saved and no screen
        // starts.
        gate.findViewById(R.id.btn_go).performClick();
        assertEquals("please accept the privacy policy", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("user_id", null));
        assertNull(next(gate));

        gate.findViewById(R.id.txt_url).performClick();
        Intent policy = next(gate);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(gate.getString(R.string.privacy), policy.getDataString());

        ((CheckBox) gate.findViewById(R.id.checkbox)).setChecked(true);
        gate.findViewById(R.id.btn_go).performClick();
        assertEquals("done", prefs.getString("user_id", null));
        assertEquals(splash.class.getName(), next(gate).getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // A second gate finds user_id already set and goes to splash on creation, without a tap.
        splash_privacy later = Robolectric.buildActivity(splash_privacy.class).setup().get();
        assertEquals(splash.class.getName(), next(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void splashOpensTheMainScreenAfterItsDelay() {
        splash screen = Robolectric.buildActivity(splash.class).setup().get();
        assertNull(next(screen));

        // Before this idle nothing has started; idling for exactly SPLASH_DELAY runs the delayed
        // post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.SPLASH_DELAY));
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyPolicyScreenLoadsThePolicyUnderAnUpArrow() {
        splashnewprivacy screen = Robolectric.buildActivity(splashnewprivacy.class).setup().get();

        WebView webView = screen.findViewById(R.id.webview);
        assertEquals(screen.getString(R.string.privacy), shadowOf(webView).getLastLoadedUrl());
        // DISPLAY_HOME_AS_UP is one bit of the display options, so it is masked out.
        assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void openedNotificationBringsTheMainScreenWithItsUrl() throws Exception {
        q0 payload = new q0();
        // f holds the payload's JSON data, and its openURL value is expected back as the intent
        // extra.
        payload.f = new JSONObject().put("openURL", "https://news.example/gears");
        p0 result = new p0();
        result.a = new n0();
        result.a.a = payload;
        result.b = new o0();
        // The result is filled in as a button press: type ActionTaken with button id1.
        result.b.a = o0.a_2.ActionTaken;
        result.b.b = "id1";

        // ExampleApplication, created by Robolectric, registered its handlers on start.
        b1.receivedHandler.a(result.a);
        b1.openedHandler.a(result);

        // The application, not an activity, starts MainActivity, so the intent is read from the
        // application's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example/gears", intent.getStringExtra("openURL"));

        // Building MainActivity with that intent makes onCreate forward the URL as an ACTION_VIEW
        // start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent view = next(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/gears", view.getDataString());
    }
}
