package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** Stand-in for Facebook Audience Network's NativeAd: every load fails with "no fill". */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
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

    public void unregisterView() {
    }

    // Nothing is ever loaded, so there are no assets.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Binds nothing here; the real ad wires these views for clicks and impressions.
     */
    public void registerViewForInteraction(View view, MediaView media, AdIconView icon,
            List<View> clickableViews) {
    }

    /** Nothing was loaded, so nothing to release. */
    public void destroy() {
    }
}
