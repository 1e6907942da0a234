package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.app.Activity;

import java.util.List;

/**
 * The exit screen's grid of other apps: the same tiles as the start screen's grid.
 */
public class ExitAppGridAdapter extends AppGridAdapter {

    /**
     * Same binding and tap handling as AppGridAdapter, with no overrides.
     */
    public ExitAppGridAdapter(Activity activity, List<MoreAppItem> items) {
        super(activity, items);
    }
}
