/*
 * Acts as a first-run gate. It shows a privacy screen until the user ticks the checkbox and taps
 * the button. The acceptance is stored under "user_id" in the "dream" preferences. From then on
 * the screen forwards straight to splash. Any non-null stored value counts as accepted.
 */
package com.lorvavel.mechanical.calculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.m;

public class splash_privacy extends m {
    public Button goview;
    public CheckBox mchk;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String userid;
    public TextView txtpri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_privacy);

        goview = findViewById(R.id.btn_go);
        mchk = findViewById(R.id.checkbox);
        prefs = getApplicationContext().getSharedPreferences("dream", Context.MODE_PRIVATE);
        userid = prefs.getString("user_id", null);
        // onCreate keeps running after finish(), so the listeners below are still set up before
        // the activity closes.
        if (userid != null) {
            Intent intent = new Intent(this, splash.class);
            startActivity(intent);
            finish();

        }
        goview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (mchk.isChecked()) {
                    Intent intent = new Intent(splash_privacy.this, splash.class);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("user_id", "done");
                    // commit writes to disk before splash starts; apply then only queues the same
                    // change that is already saved.
                    prefsEditor.commit();
                    prefsEditor.apply();
                    startActivity(intent);
                    finish();
                } else {
                    // With the box unticked, the screen stays open and only shows a short toast.
                    Toast.makeText(getApplicationContext(), "please accept the privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtpri=findViewById(R.id.txt_url);
        // The movement method lets link spans in the text react to taps, and the click listener
        // opens the privacy address for a tap anywhere on the view.
        txtpri.setMovementMethod(LinkMovementMethod.getInstance());
        txtpri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy)));
                startActivity(browserIntent);
            }
        });
    }
}
