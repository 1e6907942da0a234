/*
 * Works as a menu with two image buttons that each open another screen: the vehicle code screen,
 * or the PIN code search in calleridname_PINCodeActivity.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_PINInformationActivity extends AppCompatActivity {
    ImageView vehicleButton;
    ImageView cityButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pininformation);
        vehicleButton = (ImageView)findViewById(R.id.vehicle_pin_code);
        cityButton = (ImageView)findViewById(R.id.city_pin_code);

        vehicleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new vehicle code screen on top of this menu.
                calleridname_PINInformationActivity.this.startActivity(new Intent(getApplicationContext(), calleridname_VehicleCodeActivity.class));
            }
        });
        cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens the PIN code search; the menu stays underneath, so Back returns
                // to it.
                calleridname_PINInformationActivity.this.startActivity(new Intent(getApplicationContext(), calleridname_PINCodeActivity.class));

            }
        });
    }
}
