package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

/**
 * Ad unit ids, the more-apps feed and the switches that the screens read. The ids are the ad
 * networks' public sample ids; the feed is served on this machine (see stubs/more-apps).
 */
public class AdConfig {

    public static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    public static final String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static final String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static final String facebookNativeId = "YOUR_PLACEMENT_ID";
    public static final String facebookInterstitialId = "YOUR_PLACEMENT_ID";

    public static final String DEVELOPER_ID = "Example+Developer";
    /**
     * Plain http. On Android 9 and later the request only goes through if the network security
     * config allows cleartext to this host.
     */
    public static final String MORE_APPS_URL = "http://localhost:8000/moreapps.json";

    /**
     * static final booleans are compiled into the classes that read them. After changing one,
     * those classes must be rebuilt too.
     */
    public static final boolean SHOW_SEC_START_APPS = true;
    public static final boolean SHOW_EXIT_APPS = true;
}
