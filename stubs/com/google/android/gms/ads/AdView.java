// Stand-in for the ad service's AdView (com.google.android.gms.ads), which is not served here.
// There is no ad network: loadAd shows a plain banner-sized placeholder with the word "Ad" and
// reports onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize mAdSize = AdSize.BANNER;
    private AdListener mAdListener = null;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The ID is dropped, so loadAd works without one, while the real view needs it set before
     * loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (mAdSize.widthDp * density));
        setHeight((int) (mAdSize.heightDp * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        setTextColor(Color.BLACK);
        setText("Ad");
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public void destroy() {
        mAdListener = null;
    }
}
