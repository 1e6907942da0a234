/*
 * Builds the first device-info page from the static Build fields and the resources'
 * DisplayMetrics. Each value is written as text into its own view, once, when the view is created.
 * onAttach only checks that the host implements the empty DeviceDetailListener interface; no
 * method of it is called here.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * First device-info page: model, maker, brand, Android version, SDK, hardware and screen size.
 * The hosting context must implement DeviceDetailListener, or attaching throws a RuntimeException.
 */
public class DeviceDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_device_info1, container, false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        show(rootView, R.id.device_model, Build.MODEL);
        show(rootView, R.id.device_manufacturer, Build.MANUFACTURER);
        show(rootView, R.id.device_brand, Build.BRAND);
        show(rootView, R.id.android_version, Build.VERSION.RELEASE);
        // SDK_INT is an int, so it is converted to a string first. Passing the int straight to
        // setText would make it be read as a string resource id.
        show(rootView, R.id.sdk_level, String.valueOf(Build.VERSION.SDK_INT));
        show(rootView, R.id.hardware, Build.HARDWARE);
        // Width and height follow the current orientation: a 1080 by 2340 panel held in portrait
        // shows "1080 x 2340 px".
        show(rootView, R.id.screen_size, metrics.widthPixels + " x " + metrics.heightPixels + " px");
        return rootView;
    }

    /**
     * This throws ClassCastException if the id belongs to a view that isn't a TextView.
     */
    private static void show(View rootView, int id, String value) {
        ((TextView) rootView.findViewById(id)).setText(value);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof DeviceDetailListener)) {
            throw new RuntimeException(context.toString() + " must implement DeviceDetailListener");
        }
    }

    public interface DeviceDetailListener {
    }
}
