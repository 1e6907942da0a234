package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoController: an ad without video. */
public class VideoController {

    /** Never: no ad has video here. */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Video events. */
    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
