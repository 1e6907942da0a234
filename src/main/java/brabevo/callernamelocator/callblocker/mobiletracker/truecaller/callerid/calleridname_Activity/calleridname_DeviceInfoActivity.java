/*
 * Shows DeviceInfoPagerFragment in fragment_container and implements the listener interfaces of
 * three device fragments. Pressing back or tapping the background image finishes the activity.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.DeviceDetailFragment;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.DeviceInfoFragment;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.DeviceInfoPagerFragment;

public class calleridname_DeviceInfoActivity extends AppCompatActivity implements DeviceInfoPagerFragment.PagerListener, DeviceDetailFragment.DeviceDetailListener, DeviceInfoFragment.DeviceInfoListener {
    private ImageView backgroundImage;

    public void onBackPressed() {
        // Calls finish instead of super, so back closes the whole activity even if fragment
        // transactions are on the back stack.
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_info_activity);
        this.backgroundImage = (ImageView) findViewById(R.id.main_bg);
        this.backgroundImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calleridname_DeviceInfoActivity.this.onBackPressed();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace runs on every onCreate, so after a recreation a new pager fragment takes the
        // place of the restored one.
        transaction.replace(R.id.fragment_container, DeviceInfoPagerFragment.newInstance());
        transaction.commit();
    }
}
