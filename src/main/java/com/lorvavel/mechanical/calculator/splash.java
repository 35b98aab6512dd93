/*
 * Shows the splash layout, then, after SPLASH_DELAY milliseconds, starts MainActivity and
 * finishes, so Back does not return to this screen.
 */
package com.lorvavel.mechanical.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import b.a.k.m;

/**
 * Shows the splash layout for two seconds, then opens MainActivity and closes.
 */
public class splash extends m {

    /**
     * In milliseconds; StartScreensTest idles the main looper for exactly this long.
     */
    public static final int SPLASH_DELAY = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(splash.this, MainActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
