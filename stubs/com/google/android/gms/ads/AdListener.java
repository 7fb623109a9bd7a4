// Stand-in for Google Mobile Ads, which no registry here serves: no ad loads, so nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
