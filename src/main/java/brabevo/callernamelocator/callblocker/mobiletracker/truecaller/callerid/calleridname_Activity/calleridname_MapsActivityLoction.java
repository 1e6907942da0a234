/*
 * Shows a map with a marker for coordinates passed in by the caller, titled with the caller's
 * phone number. onCreate reads the "PHONE", "key_city", "key_lat" and "key_longi" extras into
 * fields and asks the fragment for its map. onMapReady then places the marker, with the city as
 * its info-window text, and opens the view at zoom 5, which covers a wide region.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_MapsActivityLoction extends AppCompatActivity implements OnMapReadyCallback {

    private double latitude, longitude;
    private GoogleMap googleMap;
    private String phone;
    private String city;
    private TextView toolbarTitleView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showonmap);

        toolbarTitleView = findViewById(R.id.toolbarTitle);
        backButton = findViewById(R.id.img1);

        // Tapping the back image acts the same as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.showonmap1);
        mapFragment.getMapAsync(this);

        Intent intent = this.getIntent();
        phone = intent.getStringExtra("PHONE");
        city = intent.getExtras().getString("key_city");
        // getDouble returns 0.0 when the key is missing, which places the marker at latitude 0,
        // longitude 0.
        latitude = intent.getExtras().getDouble("key_lat");
        longitude = intent.getExtras().getDouble("key_longi");

        // The toolbar shows the phone number; a missing "PHONE" extra gives null, and the title is
        // then blank.
        toolbarTitleView.setText(phone);
    }

    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        this.googleMap = mGoogleMap;
        googleMap.a();

        LatLng latLng = new LatLng(latitude, longitude);

        // showInfoWindow opens the city label right away, so the user does not need to tap the
        // marker.
        mGoogleMap.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker)).title(city)).showInfoWindow();
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mGoogleMap.b();

        LatLng target = new LatLng(latitude, longitude);
        // The final camera move sets zoom 5 around the same point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 5));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
