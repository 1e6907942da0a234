/*
 * Loads the SIM entries, copies each entry's website and video link into arrays indexed like the
 * list, reads the display names from a string array, then puts SimInfoFragment in the fragment
 * container. The public static fields are the hand-off to other screens; they are filled only
 * here, so readers see them only after this activity's onCreate has run.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import model.SimInfo;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.SimInfoFragment;

public class calleridname_SimInformationActivity extends AppCompatActivity implements SimInfoFragment.SimInfoListener {

    /**
     * The SIMs of planets_array, in that order, with their entries and links; read by the detail
     * screens.
     */
    public static List<SimInfo> simInfoList;
    public static int selectedSim;
    public static String[] simNames;
    public static String[] websiteUrls;
    public static String[] videoUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info_activity);
        simInfoList = SimInfo.load(this);
        simNames = getResources().getStringArray(R.array.planets_array);
        // Both arrays take the list's size, so index i in either matches entry i of simInfoList;
        // simNames takes its length from the resource instead.
        websiteUrls = new String[simInfoList.size()];
        videoUrls = new String[simInfoList.size()];
        for (int i = 0; i < simInfoList.size(); i++) {
            websiteUrls[i] = simInfoList.get(i).getWebsite();
            videoUrls[i] = simInfoList.get(i).getVideo();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, SimInfoFragment.newInstance());
        transaction.commit();
    }
}
