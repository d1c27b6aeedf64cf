/*
 * Manages one banner ad inside a layout supplied by the caller. CreateAds builds the AdView once
 * and keeps the layout hidden until an ad loads, then shows the layout and the optional close
 * button. DestroyAds removes and destroys the view and clears the field, so a later CreateAds
 * builds a new banner.
 */
package com.elnoro.classes;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.elnoro.fliplight.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class myAdMobClass {

    private LinearLayout mView_ADMobLayout;
    private ImageButton mView_ADMobClose;

    private Activity mActivity;

    private AdView mView_ADMob = null;
    
    public myAdMobClass(Activity activity , LinearLayout ly,ImageButton close){
        mActivity=activity;
        mView_ADMobLayout=ly;
        mView_ADMobClose=close;
    }

    public void CreateAds() {

        // While a banner exists, this check makes repeated calls do nothing.
        if (mView_ADMob == null) {
            mView_ADMob = new AdView(mActivity);
            mView_ADMob.setAdUnitId(mActivity.getResources().getString(R.string.admob_banner_id));
            mView_ADMob.setAdSize(AdSize.BANNER); // This is the
                                                  // standard
            // size, also available:
            // SMART_BANNER.

            mView_ADMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    mView_ADMobLayout.setVisibility(View.VISIBLE);
                    // The close button is optional and is shown only once an ad has actually
                    // loaded.
                    if (mView_ADMobClose != null) {
                        mView_ADMobClose.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mView_ADMobLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLeftApplication() {

                }

            });

            // Hidden before the view is added and the request is sent, so the empty slot stays out
            // of sight until onAdLoaded reveals it.
            mView_ADMobLayout.setVisibility(View.GONE);
            mView_ADMobLayout.addView(mView_ADMob);

            AdRequest adRequest = new AdRequest.Builder().build();
            mView_ADMob.loadAd(adRequest);
        }
    }

    /**
     * Does nothing when no banner exists; afterwards the close button and layout are hidden and
     * the field is null, ready for CreateAds.
     */
    public void DestroyAds() {

        if (mView_ADMob != null) {
            if (mView_ADMobClose != null) {
                mView_ADMobClose.setVisibility(View.GONE);
            }

            mView_ADMobLayout.removeAllViews();
            mView_ADMob.destroy();
            mView_ADMob = null;
            mView_ADMobLayout.setVisibility(View.GONE);
        }
    }
}
