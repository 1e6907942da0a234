package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.Intent;
import android.os.Bundle;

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
        findViewById(R.id.simInfo).setOnClickListener(v ->
                startActivity(new Intent(this, calleridname_SimInformationActivity.class)));
        findViewById(R.id.pinInfo).setOnClickListener(v ->
                startActivity(new Intent(this, calleridname_PINInformationActivity.class)));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bankContainer, BankListFragment.newInstance()).commit();
        }
    }
}
