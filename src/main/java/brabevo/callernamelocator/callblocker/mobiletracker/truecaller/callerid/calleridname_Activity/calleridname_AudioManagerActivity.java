/*
 * Sets up the audio screen: it inflates its layout, turns taps on main_bg into a back press, and
 * places a new VibrationRingtoneFragment into fragment_container. The activity implements that
 * fragment's OnFragmentInteractionListener interface.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.VibrationRingtoneFragment;

/**
 * Hosts VibrationRingtoneFragment (tone pickers and vibrate-when-ringing); the back image closes
 * the screen.
 */
public class calleridname_AudioManagerActivity extends AppCompatActivity implements VibrationRingtoneFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager);
        // The tap goes through onBackPressed, so it closes the screen the same way the system back
        // key does.
        findViewById(R.id.main_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // replace removes whatever fragment_container already holds before the new fragment goes
        // in.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, VibrationRingtoneFragment.newInstance())
                .commit();
    }
}
