/*
 * Shows device hardware and telephony details in a set of text views. onCreateView inflates the
 * layout, binds the views, fetches the TelephonyManager and registers a service-state listener.
 * Each onResume then fills the views from /sys files, Build constants, the TelephonyManager and
 * the network interfaces. The telephonyManager field set in onCreateView is read by onResume, the
 * phone-type and roaming helpers and onDestroyView, so onCreateView has to run before any of them.
 * Attaching fails unless the host context implements DeviceInfoListener.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class DeviceInfoFragment extends Fragment {

    TextView coreCountView;
    TextView maxFrequencyView;
    TextView instructionSetView;
    TextView networkTypeView;
    TextView ipAddressView;
    TextView wifiAddressView;
    TextView operatorView;
    TextView countryView;
    TextView roamingView;
    TextView serviceStateView;
    View rootView;

    public String serviceState;
    TelephonyManager telephonyManager;
    PhoneStateListener serviceStateListener;

    public DeviceInfoFragment() {
    }

    /**
     * Starts from the primary ABI and appends the secondary one after a comma, but only when it is
     * non-null and not "unknown". For example, "arm64-v8a" and "armeabi-v7a" give "arm64-v8a,
     * armeabi-v7a", while a secondary of "unknown" leaves "arm64-v8a".
     */
    private String getCpuAbis() {
        String cpuAbis = Build.CPU_ABI;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                && Build.CPU_ABI2 != null
                && !Build.CPU_ABI2.equals("unknown")) {
            cpuAbis += ", " + Build.CPU_ABI2;
        }
        return cpuAbis;
    }

    /**
     * Counts the entries in the CPU sysfs directory whose whole name is "cpu" followed by digits.
     * Entries cpu0 to cpu7 give 8, and names such as cpufreq or cpuidle do not match. Any
     * exception falls back to 1, including the one raised when listFiles returns null for an
     * unreadable directory.
     */
    private int getCpuCoreCount() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Maps the TelephonyManager phone-type constant to a label. Any type other than CDMA, GSM or
     * NONE yields an empty string.
     */
    private String getPhoneTypeName() {
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_NONE:
                return "NONE";
            default:
                return "";
        }
    }

    /**
     * Relies on telephonyManager, which onCreateView sets.
     */
    private String getRoamingStatus() {
        if (telephonyManager.isNetworkRoaming()) {
            return "In Roaming";
        } else {
            return "Not Roaming";
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing LISTEN_NONE unregisters the listener, so service-state changes stop reaching the
        // view being destroyed.
        telephonyManager.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
      super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Add","Add id coming 11");

        // Every value is re-read on each resume, and each view is null-checked because
        // findViewById returns null when the layout lacks that id.
        if (coreCountView != null) {
            coreCountView.setText(String.valueOf(getCpuCoreCount()));
        }

        if (instructionSetView != null) {
            instructionSetView.setText(getCpuAbis());
        }

        // The first line of the max-frequency file (in kHz) is shown. The close sits in its own
        // try, so a failure while closing is swallowed.
        String maxFrequency = "";
        try {
            RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            maxFrequency = reader.readLine();

            try {
                reader.close();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        if (operatorView != null) {
            operatorView.setText(telephonyManager.getNetworkOperatorName());
        }

        if (countryView != null) {
            countryView.setText(telephonyManager.getNetworkCountryIso());
        }

        if (maxFrequencyView != null) {
            // If opening or reading the file throws, maxFrequency keeps its empty default and the
            // view shows only " kHz".
            maxFrequencyView.setText(maxFrequency + " kHz");
        }

        if (networkTypeView != null) {
            networkTypeView.setText(getPhoneTypeName());
        }

        if (roamingView != null) {
            roamingView.setText(getRoamingStatus());
        }
        if (ipAddressView != null) {
            ipAddressView.setText(getIpAddress(true));
        }
        if (wifiAddressView != null) {
            // Shows the hardware address of the interface named "wlan0". See getMacAddress for its
            // fallback strings.
            wifiAddressView.setText(getMacAddress("wlan0"));
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

         // Inflated with attachToRoot false, because the fragment manager attaches the returned
         // view itself.
         rootView = inflater.inflate(R.layout.fragment_device_info2, container, false);

        coreCountView = rootView.findViewById(R.id.core);
        maxFrequencyView = rootView.findViewById(R.id.max_frequency);
        instructionSetView = rootView.findViewById(R.id.instruction_set);
        networkTypeView = rootView.findViewById(R.id.network_type);
        ipAddressView = rootView.findViewById(R.id.ip_add);
        wifiAddressView = rootView.findViewById(R.id.wifi_add);
        operatorView = rootView.findViewById(R.id.operator);
        countryView = rootView.findViewById(R.id.country);
        roamingView = rootView.findViewById(R.id.roaming);
        serviceStateView = rootView.findViewById(R.id.service_state);

         // getActivity must be non-null here, which holds while the fragment is attached.
         telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Registered for LISTEN_SERVICE_STATE only. Each change stores a state name in
        // serviceState and then shows it. It returns early, without touching the UI, if the view
        // is absent. It is unregistered again in onDestroyView.
        telephonyManager.listen(serviceStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);

                serviceState.getRoaming();
                switch (serviceState.getState()) {
                    case ServiceState.STATE_EMERGENCY_ONLY:
                        DeviceInfoFragment.this.serviceState = "STATE_EMERGENCY_ONLY";
                        if (serviceStateView == null) return;
                        serviceStateView.setText(DeviceInfoFragment.this.serviceState);
                        break;
                    case ServiceState.STATE_IN_SERVICE:
                        DeviceInfoFragment.this.serviceState = "STATE_IN_SERVICE";
                        if (serviceStateView == null) return;
                        serviceStateView.setText(DeviceInfoFragment.this.serviceState);
                        break;
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        DeviceInfoFragment.this.serviceState = "STATE_OUT_OF_SERVICE";
                        if (serviceStateView == null) return;
                        serviceStateView.setText(DeviceInfoFragment.this.serviceState);
                        break;
                    case ServiceState.STATE_POWER_OFF:
                        DeviceInfoFragment.this.serviceState = "STATE_POWER_OFF";
                        if (serviceStateView == null) return;
                        serviceStateView.setText(DeviceInfoFragment.this.serviceState);
                        break;
                    // Any state value outside the four handled constants is shown as "Unknown".
                    default:
                        DeviceInfoFragment.this.serviceState = "Unknown";
                        if (serviceStateView == null) return;
                        serviceStateView.setText(DeviceInfoFragment.this.serviceState);
                        break;
                }
            }
        }, PhoneStateListener.LISTEN_SERVICE_STATE);
        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement DeviceInfoListener. Otherwise attaching throws a
        // RuntimeException whose message starts with the context's toString.
        if (context instanceof DeviceInfoListener) {
           DeviceInfoListener listener = (DeviceInfoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Walks the network interfaces and stops at the first one whose name equals interfaceName,
     * ignoring case, or at the first interface when interfaceName is null. Each byte is formatted
     * as two uppercase hex digits followed by a colon, so bytes 0x02, 0x1A, 0xFF give "02:1A:FF:"
     * and then "02:1A:FF". Returns "No H/W" when that interface has no hardware address, the
     * requested name when no interface matches, and "" on any exception.
     */
    public String getMacAddress(final String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "No H/W";
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                // Drops the trailing colon. The length check keeps an empty address array from
                // causing a delete on an empty builder.
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
            return interfaceName;
        } catch (Exception ex) {
            return "";
        }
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
     * Has no methods. It only marks host contexts that onAttach accepts.
     */
    public interface DeviceInfoListener {

    }

    /**
     * Scans the interfaces, and each interface's addresses, in enumeration order and returns the
     * text of the first non-loopback address. IPv4 text is returned as is. IPv6 text loses any
     * zone suffix, so "fe80::1%wlan0" becomes "fe80::1". Returns "" if enumeration throws, and
     * null when there are no addresses or every address is loopback.
     */
    public String getIpAddress(boolean isIp4) {
        String sAddr = "";
        try {
            for (Iterator<NetworkInterface> ifaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); ifaces.hasNext();) {
                NetworkInterface iface = ifaces.next();

                for (Iterator<InetAddress> iNetAddresses = Collections.list(iface.getInetAddresses()).iterator(); iNetAddresses.hasNext();) {
                    InetAddress iNetAddress = iNetAddresses.next();
                    if (!iNetAddress.isLoopbackAddress()) {
                        sAddr = iNetAddress.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(sAddr)) {
                            return sAddr;
                        }
                        int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                        return delim<0 ? sAddr : sAddr.substring(0, delim);
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return null;
    }
}
