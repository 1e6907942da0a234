/*
 * Shows a map with one marker at the position read from a LocationTracker, zoomed in close.
 * onCreate sets the title and back button and asks the map fragment for its map. The tracker is
 * created and read only in onMapReady, so the position is taken once and the marker is never
 * moved.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import location.LocationTracker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_MapsActivity extends AppCompatActivity implements OnMapReadyCallback{
    /**
     * Filled once in onMapReady from the tracker.
     */
    private double latitude, longitude;
    private GoogleMap googleMap;
    private LocationTracker locationHelper;
    private ImageView backButton;

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maps);
            TextView textView = (TextView) findViewById(R.id.toolbar_titaltext
            );
            backButton = (ImageView) findViewById(R.id.img1);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, which also calls finish.
                    onBackPressed();
                }
            });
            textView.setText("Current Location");
            ((SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
        @Override public void onMapReady(GoogleMap map) {
            this.googleMap = map;
            // Created only after the map is ready; later location changes do not move the marker.
            locationHelper = new LocationTracker(this);
            System.out.println("<<<<mlocation is "+locationHelper);
            latitude = locationHelper.getLatitude();
            longitude = locationHelper.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            System.out.println("latlong print in one time" + latLng);
            map.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker)));
             map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
             map.b();
            // This final move sets the view at zoom 16, street level, around the same point as the
            // earlier camera move.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0F));
        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) { if(item.getItemId() == android.R.id.home) { this.finish(); }  return super.onOptionsItemSelected(item);
        }

}
