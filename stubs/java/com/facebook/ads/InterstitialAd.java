package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook Audience Network's InterstitialAd: every load fails with "no fill". */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Posts the no-fill error to the listener set when the post runs. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /**
     * Always false, unlike the real ad after a successful load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    /** Nothing was loaded, so nothing to release. */
    public void destroy() {
    }
}
