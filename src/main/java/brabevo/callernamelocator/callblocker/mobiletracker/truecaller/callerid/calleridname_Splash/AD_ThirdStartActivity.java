/*
 * Shows the third start screen. Start opens calleridname_FirstActivity on top of this screen and
 * keeps this screen in the back stack. The back key replaces this screen with AD_ExitActivity.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_FirstActivity;

/**
 * Screen between the start screen and the home menu: Start opens the home menu, Back opens the
 * exit screen.
 */
public class AD_ThirdStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_third_start);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so backing out of the home menu returns to
                // this screen.
                startActivity(new Intent(AD_ThirdStartActivity.this, calleridname_FirstActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish removes this screen, so backing out of the exit screen does not come back here.
        // super.onBackPressed is not called.
        startActivity(new Intent(this, AD_ExitActivity.class));
        finish();
    }
}
