package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoController: an ad without video. */
public class VideoController {

    /** Whether the ad has video: never. */
    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Video events; a() is the end of the video. */
    public abstract static class VideoLifecycleCallbacks {

        public void a() {
        }
    }
}
