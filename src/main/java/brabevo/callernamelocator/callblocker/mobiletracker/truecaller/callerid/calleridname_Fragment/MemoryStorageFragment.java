/*
 * Shows RAM and storage sizes as readable text. RAM comes from /proc/meminfo through readMemInfo
 * into the shared totalMemBytes and freeMemBytes fields. Storage comes from StatFs on the data
 * directory and on primary external storage. updateViews re-reads memory and recomputes every
 * figure, and it runs on each onResume, so the values are current whenever the page comes back.
 * All sizes pass through formatBytes or formatMemory, which pick units the same way.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import util.ActivityHelper;

public class MemoryStorageFragment extends Fragment {
    /**
     * Returned by the external storage getters when that storage is not mounted, so those views
     * receive null.
     */
    private static final String unavailableText = null;
    /**
     * Set by readMemInfo, in bytes after a full read; both stay 0 until a read succeeds.
     */
    public long freeMemBytes = 0;
    public long totalMemBytes = 0;
    TextView ramFreeText;
    TextView ramSizeText;
    TextView ramUsedText;
    View rootView;
    TextView sdFreeText;
    TextView sdTotalText;
    TextView sdUsedText;
    TextView sdcardTotalText;

    /**
     * Picks the largest unit whose value is above 1, with up to two decimals; 1610612736 gives
     * "1.5 GB". Below one MB the size is printed in KB.
     */
    public static String formatBytes(double bytes) {
        String size;
        DecimalFormat df = new DecimalFormat("#.##");
        double MBs = bytes / 1048576.0d;
        double GBs = bytes / 1.073741824E9d;
        double TBs = bytes / 1.099511627776E12d;
        // The thresholds are strict, so exactly 1073741824 bytes prints "1024 MB" rather than "1
        // GB".
        if (TBs > 1.0d) {
            size = df.format(TBs) + " TB";
        } else if (GBs > 1.0d) {
            size = df.format(GBs) + " GB";
        } else if (MBs > 1.0d) {
            size = df.format(MBs) + " MB";
        } else {
            size = df.format(bytes / 1024.0d) + " KB";
        }
        return size;
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, read-only
        // included, counts as not mounted.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static String getAvailableExternalStorage() {
        if (!isExternalStorageMounted()) {
            return unavailableText;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are widened to long before multiplying because the product overflows int
        // past 2 GB; for example, 2000000 blocks of 4096 bytes gives 8192000000.
        long sdAvailSize = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
        return formatBytes((double) sdAvailSize);
    }

    public static String getAvailableDataStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatBytes((double) (((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize())));
    }

    /**
     * Takes the values of MemTotal and MemFree. Values are in kB and are scaled to bytes only
     * after the whole file is read.
     */
    private void readMemInfo() {
        // Captures a field name and the first number after its colon; "MemTotal:  3878000 kB"
        // gives MemTotal and 3878000, and the kB suffix is ignored.
        Pattern p = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            RandomAccessFile raf = new RandomAccessFile("/proc/meminfo", "r");
            while (true) {
                String str = raf.readLine();
                if (str == null) {
                    break;
                }
                Matcher matcher = p.matcher(str);
                if (matcher.find()) {
                    String name = matcher.group(1);
                    String val = matcher.group(2);
                    if (name.equalsIgnoreCase("MemTotal")) {
                        this.totalMemBytes = Long.parseLong(val);
                    } else if (name.equalsIgnoreCase("MemFree")) {
                        this.freeMemBytes = Long.parseLong(val);
                    }
                }
            }
            raf.close();
            this.totalMemBytes *= 1024;
            this.freeMemBytes *= 1024;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getExternalStorageTotal() {
        if (!isExternalStorageMounted()) {
            return unavailableText;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return formatBytes((double) (((long) stat.getBlockCount()) * ((long) stat.getBlockSize())));
    }

    public static String getDataStorageTotal() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatBytes((double) (((long) stat.getBlockCount()) * ((long) stat.getBlockSize())));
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
        this.rootView = inflater.inflate(R.layout.fragment_system_info2, container, false);
        this.ramSizeText = (TextView) this.rootView.findViewById(R.id.ram_size);
        this.ramUsedText = (TextView) this.rootView.findViewById(R.id.ram_used);
        this.ramFreeText = (TextView) this.rootView.findViewById(R.id.ram_free);
        this.sdTotalText = (TextView) this.rootView.findViewById(R.id.sd_total);
        this.sdFreeText = (TextView) this.rootView.findViewById(R.id.sd_free);
        this.sdUsedText = (TextView) this.rootView.findViewById(R.id.sd_used);
        this.sdcardTotalText = (TextView) this.rootView.findViewById(R.id.sdcard_total);
        try {
            // The reader is opened only as a probe and then closed; when it opens, the view is
            // returned without reading memory info here.
            new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo")))).close();
            // updateViews, run from onResume, reads /proc/meminfo and fills every view, so
            // returning here with empty views is made up for once the fragment resumes.
            return this.rootView;
        } catch (Exception ex) {
            // Memory info is read here only when /proc/meminfo could not be opened
            new ActivityHelper(getActivity());
            readMemInfo();
            Boolean.valueOf(Environment.getExternalStorageState().equals("mounted")).booleanValue();
            return this.rootView;
        }
    }

    /**
     * Same unit selection as formatBytes, applied to the RAM figures.
     */
    public String formatMemory(double bytes) {
        String size;
        DecimalFormat df = new DecimalFormat("#.##");
        double MBs = bytes / 1048576.0d;
        double GBs = bytes / 1.073741824E9d;
        double TBs = bytes / 1.099511627776E12d;
        if (TBs > 1.0d) {
            size = df.format(TBs) + " TB";
        } else if (GBs > 1.0d) {
            size = df.format(GBs) + " GB";
        } else if (MBs > 1.0d) {
            size = df.format(MBs) + " MB";
        } else {
            size = df.format(bytes / 1024.0d) + " KB";
        }
        return size;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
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
     * Re-reads /proc/meminfo before formatting, and the storage figures are queried fresh from
     * StatFs, so every call reflects the current state.
     */
    public void updateViews() {
        readMemInfo();
        Runtime.getRuntime().totalMemory();
        Runtime.getRuntime().freeMemory();
        if (this.ramSizeText != null) {
            this.ramSizeText.setText(formatMemory((double) this.totalMemBytes));
        }
        if (this.ramSizeText != null) {
            this.ramFreeText.setText(formatMemory((double) this.freeMemBytes));
        }
        if (this.ramUsedText != null) {
            // Used RAM is total minus free; 4294967296 total with 1073741824 free gives
            // 3221225472, shown as "3 GB".
            this.ramUsedText.setText(formatMemory((double) (this.totalMemBytes - this.freeMemBytes)));
        }
        // The sd_total and sd_free views show the internal data partition, while sd_used shows
        // free space on external storage and sdcard_total shows its total size.
        if (this.sdTotalText != null) {
            this.sdTotalText.setText(getDataStorageTotal());
        }
        if (this.sdFreeText != null) {
            this.sdFreeText.setText(getAvailableDataStorage());
        }
        if (this.sdUsedText != null) {
            this.sdUsedText.setText(getAvailableExternalStorage());
        }
        if (this.sdcardTotalText != null) {
            this.sdcardTotalText.setText(getExternalStorageTotal());
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
