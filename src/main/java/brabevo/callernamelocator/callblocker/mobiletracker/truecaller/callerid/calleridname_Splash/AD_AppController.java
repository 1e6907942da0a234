/*
 * Application subclass that stores a static handle to itself in onCreate and builds one Volley
 * request queue on first use; the activities reach both through getInstance and addToRequestQueue.
 * getInstance returns null until onCreate has run, and getRequestQueue builds the queue from the
 * application context.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import com.android.volley.toolbox.Volley;

public class AD_AppController extends Application {

    public static final String TAG = AD_AppController.class.getSimpleName();
    private static AD_AppController mInstance;
    private com.android.volley.RequestQueue mRequestQueue;

    public static synchronized AD_AppController getInstance() {
        return mInstance;
    }

    public com.android.volley.RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context rather than an activity, so the queue does not
            // hold on to any single screen.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the ad-process check, so getInstance works even in the ads process, where
        // onCreate returns early without initializing Mobile Ads.
        mInstance = this;
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
    }
}
