/*
 * Shows a snapshot of the battery state and the time since boot in one inflated layout.
 * onCreateView reads the sticky battery broadcast once into batteryIntent, binds the views and
 * calls updateViews; onResume calls updateViews again. Each getter turns one extra of that stored
 * intent into display text. So on resume only the uptime changes unless the view is recreated.
 * getBatteryLevel also moves the progress bar as a side effect.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class BatterySystemInfoFragment extends Fragment {
    TextView batteryHealthText;
    TextView batteryLevelText;
    TextView batteryStatusText;
    TextView batteryTechText;
    TextView batteryTempText;
    TextView batteryVoltageText;

    /**
     * Holds the battery broadcast captured in onCreateView, and every battery getter reads it, so
     * onCreateView must run before any of them.
     */
    Intent batteryIntent;
    View rootView;
    TextView uptimeText;
    ProgressBar batteryProgressBar;

    /**
     * Splits the time since boot, deep sleep included, into days, hours, minutes and seconds,
     * appending a unit only when the remainder is strictly above it. For 90062000 ms, 1 day leaves
     * 3662000, 1 hour leaves 62000 and 1 min leaves 2000, giving "1 days 1 hours 1 min. 2 sec.";
     * below 1001 ms the result is empty.
     */
    private String formatUptime() {
        long millis = SystemClock.elapsedRealtime();
        StringBuffer text = new StringBuffer("");
        if (millis > 86400000) {
            text.append(millis / 86400000).append(" days ");
            millis %= 86400000;
        }
        if (millis > 3600000) {
            text.append(millis / 3600000).append(" hours ");
            millis %= 3600000;
        }
        if (millis > 60000) {
            text.append(millis / 60000).append(" min. ");
            millis %= 60000;
        }
        if (millis > 1000) {
            text.append(millis / 1000).append(" sec.");
            millis %= 1000;
        }
        return text.toString();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_system_info1, container, false);
        // Passing a null receiver registers nothing and just returns the current sticky battery
        // intent, so batteryIntent is a one-time snapshot, not a live feed.
        batteryIntent = getActivity().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        batteryLevelText = (TextView) rootView.findViewById(R.id.batt_level_value);
        batteryStatusText = (TextView) rootView.findViewById(R.id.batt_status_val);
        batteryTechText = (TextView) rootView.findViewById(R.id.batt_tech_val);
        batteryVoltageText = (TextView) rootView.findViewById(R.id.batt_voltage_val);
        batteryTempText = (TextView) rootView.findViewById(R.id.batt_temp_val);
        batteryHealthText = (TextView) rootView.findViewById(R.id.batt_health_val);
        batteryProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        uptimeText = (TextView) rootView.findViewById(R.id.system_up_time);
        // Filled here as well as in onResume so the views carry values as soon as they exist.
        updateViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Maps the health extra to a label; the default 1 and any code outside 2 to 6 keep "Unknown".
     */
    public String getBatteryHealth() {
        String health = "Unknown";
        switch (batteryIntent.getIntExtra("health", 1)) {
            case 2:
                health = "Good";
                break;
            case 3:
                health = "Over Heat";
                break;
            case 4:
                health = "Dead";
                break;
            case 5:
                health = "Over Voltage";
                break;
            case 6:
                health = "Unspecified Failure";
                break;
        }
        return health;
    }

    /**
     * Returns level over scale as a percentage, e.g. level 45 of scale 100 gives 45.0. When either
     * extra is absent it returns 50.0 without touching the progress bar; otherwise the bar is set
     * to the raw level, not to the computed percentage.
     */
    public float getBatteryLevel() {
        int level = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);
        if (level == -1 || scale == -1) {
           return 50.0f;
        }
        batteryProgressBar.setProgress(level);
        return (((float) level) / ((float) scale)) * 100.0f;
    }

    /**
     * Codes 1, 2 and 4 name the charging source; a missing extra (-1) or any other value leaves
     * "NOT Charging".
     */
    public String getBatteryPlugged() {
        int plugged = batteryIntent.getIntExtra("plugged", -1);
        String source = "NOT Charging";
        switch (plugged) {
            case 1:
                source = "AC Charging";
                break;
            case 2:
                source = "USB Charging";
                break;
            case 4:
                source = "WIRELESS Charging";
                break;
        }
        return source;
    }

    public String getBatteryTechnology() {
        return batteryIntent.getExtras().getString("technology");
    }

    /**
     * The extra is in tenths of a degree, so 315 becomes "31.5 *C"; a missing extra yields "-0.1
     * *C".
     */
    public String getBatteryTemperature() {
        return String.valueOf(((float) batteryIntent.getIntExtra("temperature", -1)) / 10.0f) + " *C";
    }

    /**
     * Raw integer from the extra with no unit appended; it is -1 when the extra is absent.
     */
    public String getBatteryVoltage() {
        return String.valueOf(batteryIntent.getIntExtra("voltage", -1));
    }

    /**
     * Each view is null-checked because the fields are bound only in onCreateView.
     */
    public void updateViews() {
        if (batteryLevelText != null) {
            batteryLevelText.setText(String.valueOf(getBatteryLevel()));
        }
        if (batteryStatusText != null) {
            batteryStatusText.setText(getBatteryPlugged());
        }
        if (batteryTechText != null) {
            batteryTechText.setText(getBatteryTechnology());
        }
        if (batteryVoltageText != null) {
            batteryVoltageText.setText(getBatteryVoltage());
        }
        if (batteryTempText != null) {
            batteryTempText.setText(getBatteryTemperature());
        }
        if (batteryHealthText != null) {
            batteryHealthText.setText(getBatteryHealth());
        }
        if (uptimeText != null) {
            uptimeText.setText(formatUptime());
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
