// Stand-in for the ad service's AdListener (com.google.android.gms.ads), which is not served
// here: the callbacks that myAdMobClass overrides, each empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
