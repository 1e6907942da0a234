package util;

import android.app.Activity;

/** Activity helper that the memory page only constructs. */
public class ActivityHelper {

    /**
     * The activity is neither stored nor used.
     */
    public ActivityHelper(Activity activity) {
    }
}
