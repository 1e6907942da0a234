package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.SimInfoFragment;

/**
 * Hosts SimInfoFragment and acts as its SimInfoListener; the fragment is placed into this
 * activity's own fragment container.
 */
public class calleridname_SimInformationActivity extends AppCompatActivity implements SimInfoFragment.SimInfoListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the fragment calls below, because R.id.fragment_container only exists
        // once this layout is inflated.
        setContentView(R.layout.activity_sim_info_activity);
        FragmentTransaction fragmentManager = g().a();
        fragmentManager.b(R.id.fragment_container, SimInfoFragment.newInstance());
        fragmentManager.a();
    }
}
