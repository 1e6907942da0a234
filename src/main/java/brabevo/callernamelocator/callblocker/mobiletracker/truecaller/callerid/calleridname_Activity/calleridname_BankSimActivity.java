/*
 * Sets up the bank/SIM screen. Two buttons each start their own activity, and BankListFragment is
 * placed into bankContainer. The activity implements that fragment's OnFragmentInteractionListener
 * interface.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BankingService.BankListFragment;

/**
 * Bank/SIM screen: the bank grid, with buttons to the SIM information and PIN information screens.
 */
public class calleridname_BankSimActivity extends AppCompatActivity implements BankListFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_sim);
        findViewById(R.id.simInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the intent's package comes from the application context. startActivity is
                // the activity's own, so the new screen joins this task.
                startActivity(new Intent(getApplicationContext(), calleridname_SimInformationActivity.class));
            }
        });
        findViewById(R.id.pinInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), calleridname_PINInformationActivity.class));
            }
        });
        // replace clears anything already in bankContainer first. The commit itself runs
        // asynchronously, after onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bankContainer, BankListFragment.newInstance())
                .commit();
    }
}
