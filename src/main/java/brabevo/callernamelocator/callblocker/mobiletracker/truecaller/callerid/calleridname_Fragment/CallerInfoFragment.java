/*
 * Fills the caller-info layout from TelephonyManager when its view is created. The line number,
 * SIM operator name and SIM country come back as strings. SIM state and phone type come back as
 * integers and are turned into names through two lookup arrays.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * Shows this phone's own line number and SIM details from TelephonyManager. The hosting context
 * must implement CallerInfoListener, or attaching throws a RuntimeException.
 */
public class CallerInfoFragment extends Fragment {

    // Indexed by the TelephonyManager SIM_STATE_* and PHONE_TYPE_* constants.
    private static final String[] SIM_STATES = {"UNKNOWN", "ABSENT", "PIN_REQUIRED", "PUK_REQUIRED",
            "NETWORK_LOCKED", "READY", "NOT_READY", "PERM_DISABLED", "CARD_IO_ERROR", "CARD_RESTRICTED"};
    /**
     * PHONE_TYPE_NONE is 0 up to PHONE_TYPE_SIP at 3, so each array position matches its constant.
     */
    private static final String[] PHONE_TYPES = {"NONE", "GSM", "CDMA", "SIP"};

    public static CallerInfoFragment newInstance() {
        return new CallerInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_caller_info, container, false);
        // onCreateView runs only while the fragment is attached, so getActivity gives the host
        // activity here.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String lineNumber;
        try {
            lineNumber = telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            // The phone-state permission was denied.
            lineNumber = "Permission denied";
        }
        show(rootView, R.id.line_number, lineNumber);
        show(rootView, R.id.sim_operator, telephonyManager.getSimOperatorName());
        show(rootView, R.id.sim_country, telephonyManager.getSimCountryIso());
        show(rootView, R.id.sim_state, name(SIM_STATES, telephonyManager.getSimState()));
        show(rootView, R.id.phone_type, name(PHONE_TYPES, telephonyManager.getPhoneType()));
        return rootView;
    }

    private static String name(String[] names, int value) {
        // Values past the end of the array fall back to UNKNOWN. For example, a SIM state of 5
        // gives READY, while a state of 10 gives UNKNOWN.
        return value < names.length ? names[value] : "UNKNOWN";
    }

    private static void show(View rootView, int id, String value) {
        ((TextView) rootView.findViewById(id)).setText(value);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs right after super.onAttach, so a host without the interface fails as soon
        // as the fragment attaches, before any view is built.
        if (!(context instanceof CallerInfoListener)) {
            throw new RuntimeException(context.toString() + " must implement CallerInfoListener");
        }
    }

    public interface CallerInfoListener {
    }
}
