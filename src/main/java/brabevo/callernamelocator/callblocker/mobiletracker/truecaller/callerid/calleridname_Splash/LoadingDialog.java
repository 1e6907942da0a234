package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * Small "loading" dialog shown while an interstitial ad is requested.
 */
public class LoadingDialog extends DialogFragment {

    /** A dialog restored after its screen was recreated has no request left to close it. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This calls the override below, so it goes through the same isAdded check.
            dismiss();
        }
    }

    /**
     * The ad answers at any time: after its screen saved its state the dialog still closes, and
     * once its screen is gone there is nothing left to close.
     */
    @Override
    public void dismiss() {
        if (isAdded()) {
            // Allowing state loss means the removal is not kept in saved state. A later restore
            // brings the dialog back, and onCreate then closes it.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }
}
