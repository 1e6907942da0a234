package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.l_2;

import l0.m_2;

/**
 * Application subclass. onCreate stores this instance, so getInstance returns it once the process
 * has started.
 */
public class AD_AppController extends Application {

    public static final String TAG = AD_AppController.class.getSimpleName();
    private static AD_AppController mInstance;
    private k0.n_2 mRequestQueue;

    public static synchronized AD_AppController getInstance() {
        return mInstance;
    }

    /**
     * Built lazily from the application context on first use, so the queue outlives any single
     * activity.
     */
    public k0.n_2 getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = m_2.a(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(k0.m_2<T> req, String tag) {
        // set the default tag if tag is empty
        req.b(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // In Audience Network's own ad process, return before the Mobile Ads SDK setup below.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        // Initialize the Mobile Ads SDK.
        l_2.a(this, AdConfig.ADMOB_APP_ID);
    }
}
