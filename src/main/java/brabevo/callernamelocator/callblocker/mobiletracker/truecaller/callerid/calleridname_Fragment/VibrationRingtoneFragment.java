/*
 * Lets the user change the device's vibrate-when-ringing setting and its default ringtone,
 * notification tone and alarm tone. onCreateView binds the layout, copies
 * Settings.System.VIBRATE_WHEN_RINGING into a checkbox and attaches the click handlers. The three
 * tone rows open the system ringtone picker with request codes 1001, 1002 and 1003, and
 * onActivityResult maps the code back to a tone type to store the picked URI. Both the checkbox
 * handler and onActivityResult call canWriteSettings before they touch system settings. The host
 * activity must implement OnFragmentInteractionListener, or attaching fails.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class VibrationRingtoneFragment extends Fragment {

    View rootView;
    ImageView ringtoneSelect;
    ImageView vibrationSelect;
    ImageView notificationSelect;
    ImageView alarmSelect;
    /**
     * Private preference file "vibrate_when_ringing" that holds the checkbox's last state under a
     * key of the same name.
     */
    SharedPreferences preferences;
    /**
     * Created once in onCreateView and reused for every toggle of the checkbox.
     */
    SharedPreferences.Editor vibrateEditor;
    CheckBox vibrateCheckBox;
    /**
     * Cached system VIBRATE_WHEN_RINGING value, with 0 for off and 1 for on. It is read once in
     * onCreateView and flipped by the checkbox listener, so later toggles act on it without
     * reading the setting again.
     */
    int systemVibrate;
    public VibrationRingtoneFragment() {
        // Required empty public constructor
    }

    public static VibrationRingtoneFragment newInstance() {
        VibrationRingtoneFragment fragment = new VibrationRingtoneFragment();
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_audio_manager, container, false);
        ringtoneSelect = rootView.findViewById(R.id.ringtone_select);
        vibrationSelect = rootView.findViewById(R.id.vibration_select);
        notificationSelect = rootView.findViewById(R.id.notification_select);
        alarmSelect = rootView.findViewById(R.id.alarm_select);
        preferences = getActivity().getSharedPreferences("vibrate_when_ringing", 0);
        vibrateEditor = preferences.edit();
        vibrateCheckBox = rootView.findViewById(R.id.virb_ringing);
        // Falls back to 0 when the setting is absent, so the checkbox then starts unchecked.
        systemVibrate = Settings.System.getInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 0);
        Log.d("Ringer", "sys vibrate value " + systemVibrate);
        // A value other than 0 or 1 matches neither branch and leaves the checkbox as the layout
        // set it.
        if (systemVibrate == 0) {
            vibrateCheckBox.setChecked(false);
        } else if (systemVibrate == 1) {
            vibrateCheckBox.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so syncing the box to the system
        // value does not trigger a write.
        vibrateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box state b is committed synchronously before the grant check, so it is
                // saved even when the system setting stays unchanged.
                vibrateEditor.putBoolean("vibrate_when_ringing", b);
                vibrateEditor.commit();
                // Writing Settings.System needs the write-settings grant; without it the grant
                // screen is opened instead, and the setting is left as it is.
                if (!canWriteSettings()) {
                    return;
                }
                // Toggle the system setting and remember its new value
                if (systemVibrate == 0) {
                    // The system value is flipped from the cached systemVibrate rather than set
                    // from b. For example, a cached 0 becomes 1 whatever b is, and a cached value
                    // other than 0 or 1 changes nothing.
                    Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 1);
                    systemVibrate = 1;
                } else if (systemVibrate == 1) {
                    Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 0);
                    systemVibrate = 0;
                }
            }
        });
        ringtoneSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current default is passed as the existing URI so the picker marks it. The
                // silent entry is offered and the "default" entry is hidden.
                Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
                // Code 1001 tells onActivityResult to store the pick as the ringtone.
                startActivityForResult(intent, 1001);
            }
        });

        notificationSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent notificationIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                notificationIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                notificationIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Notification Tone");
                notificationIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION));
                // Code 1002 routes the pick to the notification default.
                startActivityForResult(notificationIntent, 1002);
            }
        });
        vibrationSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent vibrateIntent = new Intent(Intent.ACTION_MAIN);
                // Opens a settings activity by its explicit class name. On a device without that
                // activity, startActivity throws, the exception is swallowed and the tap does
                // nothing.
                vibrateIntent.setClassName("com.android.settings", "com.android.settings.personalvibration.SelectPatternDialog");
                try {
                    startActivity(vibrateIntent);
                } catch (Exception e) {

                }
            }
        });

        alarmSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent alarmIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                alarmIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                alarmIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Alarm Tone");
                alarmIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_ALARM));
                // Code 1003 routes the pick to the alarm default.
                startActivityForResult(alarmIntent, 1003);
            }
        });
        return rootView;
    }

    /** True when system settings may be written; otherwise opens this app's grant screen. */
    private boolean canWriteSettings() {
        // Settings.System.canWrite exists from API 23, so earlier releases skip the check and
        // return true. The package: URI opens this app's own entry on the grant screen. The caller
        // then abandons its action, so the user has to repeat it after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getActivity().getPackageName())));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TRing", "result code " + resultCode + "Activity.RESULT_OK" + Activity.RESULT_OK + " request code " + requestCode);
        // A cancelled picker returns a result other than RESULT_OK, and then nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            // The picked URI is null when the user chose the silent entry, and passing that null
            // on makes the tone type silent.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // Changing system default tones also needs the write-settings grant; without it the
            // grant screen is opened instead.
            if (!canWriteSettings()) {
                return;
            }
            // The request code given when the picker was launched selects the tone type. Any other
            // code is ignored.
            if (requestCode == 1001) {
                RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, uri);
            } else if (requestCode == 1002) {
                RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION, uri);
            } else if (requestCode == 1003) {
                RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_ALARM, uri);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The interface declares no methods, so this check only requires that the host implements
        // it. Otherwise attaching throws a RuntimeException that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets no arguments, so fragments made by it skip this branch.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

        public interface OnFragmentInteractionListener {

    }
}
