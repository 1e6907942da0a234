/*
 * Shows SystemUsageFragment full screen and acts as the listener host for it and for the battery
 * and memory-storage fragments, which is why it implements all three interaction interfaces.
 * Tapping the background view runs the same back handling as the system back key, closing the
 * screen.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.BatterySystemInfoFragment;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.MemoryStorageFragment;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.SystemUsageFragment;

public class calleridname_SystemUsageActivity extends AppCompatActivity implements SystemUsageFragment.OnFragmentInteractionListener, BatterySystemInfoFragment.OnFragmentInteractionListener, MemoryStorageFragment.OnFragmentInteractionListener {

    /**
     * Despite its name this holds a single transaction, begun and committed once in onCreate; a
     * committed transaction can't be reused for later fragment changes.
     */
    private FragmentTransaction fragmentManager;
    private ImageView backgroundView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usage_activity);

        backgroundView = findViewById(R.id.main_bg);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The fragment goes in with replace, not add, so after a recreation the fragment restored
        // into the container is swapped out and only one copy remains.
        fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.fragment_container, SystemUsageFragment.newInstance());

        fragmentManager.commit();


    }
}
