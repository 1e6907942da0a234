package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

/**
 * One entry of the more-apps feed: the app's name, its icon URL and its store link.
 */
public class MoreAppItem {

    /**
     * Every field is null until its setter runs.
     */
    private String appName;
    private String appImage;
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * An image URL, loaded with Volley by AppGridAdapter.
     */
    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    /**
     * Opened with ACTION_VIEW by AppGridAdapter.
     */
    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
