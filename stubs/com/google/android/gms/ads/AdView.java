// Stand-in for the ads SDK's banner view; ads are a service that is not rebuilt here. A loaded
// request shows the plain word "Ad" in place of a banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import c.c.b.a.a.d_2;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 request) {
        setText("Ad");
    }
}
