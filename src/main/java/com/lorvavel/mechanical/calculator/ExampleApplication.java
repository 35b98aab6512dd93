/*
 * At startup, calls a_2.b on the application right after the base context is attached. onCreate
 * then passes two notification handlers and two options to the builder from b1.d(this), and
 * finishes with its no-argument a(). The received handler logs the notification id and any
 * customkey found in the JSON data. The opened handler logs the data keys and any button id, then
 * starts or brings forward MainActivity, passing an openURL extra read from the data.
 */
package com.lorvavel.mechanical.calculator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import b.p.a_2;

import c.e.b1;
import c.e.n0;
import c.e.o0;
import c.e.p0;
import c.e.q0;

import org.json.JSONObject;

public class ExampleApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs inside attachBaseContext, so it happens before onCreate and any setup done there.
        a_2.b(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The handlers and options are all passed in before the closing no-argument a() call.
        b1.f_2 builder = b1.d(this);
        builder.a(new NotificationReceivedHandler());
        builder.a(new NotificationOpenedHandler());
        builder.a(b1.n.Notification);
        builder.a(true);
        builder.a();
    }

    // This fires when a notification is opened by tapping on it.
    public class NotificationOpenedHandler implements b1.l {
        @Override
        public void a(p0 result) {
             o0.a_2 actionType = result.b.a;

            q0 notification = result.a.a;

            JSONObject data = notification.f;
            String launchURL = notification.k;
            String customKey;
            String openURL = null;

            // With no data, openURL stays null. optString with a null fallback also gives null
            // when a key is absent, so the extra put below can be null.
            if (data != null) {
                customKey = data.optString("customkey", null);
                openURL = data.optString("openURL", null);

                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);

                if (openURL != null)
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);
            }

            // A button id is read and logged only for ActionTaken results; both branches log the
            // same text.
            if (actionType == o0.a_2.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);

                if (result.b.b.equals("id1")) {
                    Log.i("OneSignalExample", "button id called: " + result.b.b);
                } else {
                    Log.i("OneSignalExample", "button id called: " + result.b.b);
                }
            }
            // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
            // REORDER_TO_FRONT brings an existing MainActivity forward rather than stacking a new
            // instance.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The key is put even when the value is null, so getStringExtra("openURL") in
            // MainActivity returns null in that case.
            intent.putExtra("openURL", openURL);
            Log.i("OneSignalExample", "openURL = " + openURL);
            startActivity(intent);
        }
    }

    // This fires when a notification is received.
    public class NotificationReceivedHandler implements b1.m {
        @Override
        public void a(n0 notification) {



            q0 notif = notification.a;

            JSONObject data = notif.f;
            String customKey;


            String notificationID = notif.a;
            String title = notif.d;
            String body = notif.e;
            String smallIcon = notif.g;
            String largeIcon = notif.h;
            String bigPicture = notif.i;
            String smallIconAccentColor = notif.j;
            String sound = notif.l;
            String ledColor = notif.m;
            int lockScreenVisibility = notif.n;
            String groupKey = notif.o;
            String groupMessage = notif.p;
            String fromProjectNumber = notif.r;
            String rawPayload = notif.t;



            Log.i("OneSignalExample", "NotificationID received: " + notificationID);

            // customkey is logged only when data exists and contains that key.
            if (data != null) {
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }

}
