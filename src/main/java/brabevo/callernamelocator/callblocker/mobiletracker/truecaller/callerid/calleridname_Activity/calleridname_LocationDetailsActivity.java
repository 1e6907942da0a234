/*
 * Shows the device's current latitude and longitude and an English street address for that point,
 * and opens a map screen from a button. onCreate builds the location-services client and the
 * location request, onStart connects the client, and onConnected or onResume starts updates. Each
 * update goes through onLocationChanged into updateLocationViews, which writes the coordinates and
 * geocodes on a worker thread through fetchAddresses. The result is then passed back to the main
 * thread, where it fills the address views, with formatAddress building the address lines. onPause
 * removes updates and onStop disconnects. The text views are bound only in onResume, and only
 * while the GPS provider is on, so updates that arrive before that leave the screen unchanged.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

/**
 * Receives location fixes through LocationListener and connection events through the two client
 * callback interfaces, all registered with this activity as the listener.
 */
public class calleridname_LocationDetailsActivity extends AppCompatActivity implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    GoogleApiClient googleApiClient;

    LocationManager locationManager;
    LocationRequest locationRequest;
    Location currentLocation;

    /**
     * The geocoder is asked for at most one match, and both the views and formatAddress read only
     * element 0.
     */
    int maxResults = 1;

    TextView latitudeView;
    TextView longitudeView;
    TextView addressLineView;
    TextView cityView;
    TextView stateView;
    TextView countryView;
    /**
     * Written by fetchAddresses on the worker thread and set again on the main thread before
     * formatAddress reads it.
     */
    List<Address> addresses;
    Geocoder geocoder;
    Button showMapButton;


    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);
        // Any failure while setting up the toolbar, such as a null action bar, is printed, and the
        // screen still loads without the title.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Location Details");
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 9) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            this.googleApiClient = builder.build();
        }

        // Must run before requestLocationUpdates, which onConnected or onResume can call as soon
        // as the client connects.
        this.createLocationRequest();

        ((ImageView)this.findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onResume directly repeats the GPS check, asks for updates again if the
                // client is connected, and binds the views again.
                calleridname_LocationDetailsActivity.this.onResume();
            }
        });
    }


    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix first, because updateLocationViews and fetchAddresses both read
        // currentLocation, not the argument.
        this.currentLocation = location;
        String msgUpdateTime = DateFormat.getTimeInstance().format(new Date());
        this.updateLocationViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from settings with GPS still off shows
        // the dialog again; the rest of the method still runs.
        if(!isGpsEnabled(this)) {
            this.showGpsDisabledDialog();
        }

        // If the client is not yet connected, onConnected makes the request later instead.
        if(googleApiClient.isConnected()) {
            this.requestLocationUpdates();
        }
        // With GPS off the view fields stay null, and updateLocationViews then skips every setText
        // call.
        if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            latitudeView = (TextView) findViewById(R.id.latitude);
            longitudeView = (TextView) findViewById(R.id.longitude);
            cityView = (TextView) findViewById(R.id.fieldCity);
            stateView = (TextView) findViewById(R.id.fieldState);
            addressLineView = (TextView) findViewById(R.id.fieldAddressLine);
            countryView = (TextView) findViewById(R.id.fieldCountry);
            showMapButton = (Button) findViewById(R.id.showMap);
        showMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calleridname_LocationDetailsActivity.this.startActivity(new Intent(getApplicationContext(), calleridname_MapsActivity.class));
            }
        });
    }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are removed only when the client is connected; when it is not, nothing is
        // removed here.
        if(this.googleApiClient.isConnected()) {
            this.stopLocationUpdates();
        }

    }

    /**
     * Only the GPS provider counts, so location from the network provider alone still reports
     * false.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void showGpsDisabledDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("GPS is disabled. Would you like to enable it?");
        // The dialog cannot be dismissed without a choice: Enable opens the location settings
        // screen, and Cancel closes this activity.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                calleridname_LocationDetailsActivity.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                calleridname_LocationDetailsActivity.this.finish();
            }
        });
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting is asynchronous; onConnected runs later and starts the updates.
        this.googleApiClient.connect();
    }

    /**
     * Does nothing until a fix arrives; with no geocoder result the address views keep their
     * previous text.
     */
    private void updateLocationViews() {
        if(this.currentLocation != null) {
            String latitude = String.valueOf(this.currentLocation.getLatitude());
            String longitude = String.valueOf(this.currentLocation.getLongitude());
            // The views are null until onResume binds them with GPS on, so early fixes update
            // nothing.
            if(this.latitudeView != null && this.longitudeView != null) {
                this.latitudeView.setText(latitude);
                this.longitudeView.setText(longitude);
            }
            // Geocoding may wait on the network, so it runs off the main thread; the result is
            // stored in addresses, which formatAddress reads next, on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread; a null location, no match or any geocoder error
                    // all come back as null.
                    final List<Address> found = fetchAddresses(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addresses = found;
                            // A null or empty result returns early and leaves the address views
                            // showing their previous text.
                            if(addresses != null && addresses.size() > 0) {
                                Address address = (Address)addresses.get(0);
                                String city = address.getLocality();
                                String country = address.getCountryName();
                                String state = address.getAdminArea();
                                String addressLine = formatAddress(calleridname_LocationDetailsActivity.this);
                                // All four address views must be bound, or none of them is
                                // written.
                                if(cityView != null && countryView != null && stateView != null && addressLineView != null) {
                                    countryView.setText(country);
                                    cityView.setText(city);
                                    stateView.setText(state);
                                    addressLineView.setText(addressLine);
                                }
                            }
                        }
                    });
                }
            }).start();

            LatLng latLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
        }
    }

    /**
     * Reads the stored addresses rather than the context; returns null when there is no result.
     */
    public String formatAddress(Context context) {
        if(this.addresses != null && this.addresses.size() > 0) {
// Get the first address
            Address address = (Address)this.addresses.get(0);

// Create a map of the address parts
            Map<String, String> addressParts = new LinkedHashMap<>();
            // Lines past the address's last index come back as null, and the LinkedHashMap keeps
            // them in order 0 to 3, so at most four lines are used.
            addressParts.put("Address Line 0", address.getAddressLine(0));
            addressParts.put("Address Line 1", address.getAddressLine(1));
            addressParts.put("Address Line 2", address.getAddressLine(2));
            addressParts.put("Address Line 3", address.getAddressLine(3));

// Return the lines that the address has, from line 0, one per line
            addressParts.values().removeAll(Collections.singleton(null));
            return TextUtils.join("\n", addressParts.values());
        } else {
            return null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates were already removed in onPause, which runs before onStop.
        this.googleApiClient.disconnect();
        StringBuilder status = (new StringBuilder()).append("isConnected ...............: ").append(this.googleApiClient.isConnected());
    }


    @Override
    public void onConnected(Bundle bundle) {
        StringBuilder status = (new StringBuilder()).append("onConnected - isConnected ...............: ");
        status.append(this.googleApiClient.isConnected());
        // Covers the first connection after onStart; later resumes on a connected client ask again
        // through onResume.
        this.requestLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        StringBuilder message = (new StringBuilder()).append("Connection failed: ").append(result.toString());
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @SuppressLint({"RestrictedApi"})
    protected void createLocationRequest() {
        // One minute for both the normal and the fastest interval means fixes arrive about once
        // every 60000 ms and no faster, at balanced power accuracy.
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(60000L);
        this.locationRequest.setFastestInterval(60000L);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public List<Address> fetchAddresses(Context context) {
        // With no fix yet there is nothing to look up, so null is returned without touching the
        // geocoder.
        if(this.currentLocation != null) {
            try {
                // Locale.ENGLISH makes the returned place names English whatever the device
                // language is.
                this.geocoder = new Geocoder(this.getApplicationContext(), Locale.ENGLISH);
                // getFromLocation blocks until the lookup finishes, which is why callers run this
                // off the main thread.
                this.addresses = this.geocoder.getFromLocation(this.currentLocation.getLatitude(), this.currentLocation.getLongitude(), this.maxResults);
                StringBuilder message = (new StringBuilder()).append("Address in Geocoder").append(this.addresses);
                return this.addresses;
            } catch (Throwable e) {
                return null;
            }
        } else {
            return null;
        }
    }

    protected void requestLocationUpdates() {
        // Either fine or coarse permission is enough. Without either,
        // no request is made and no error is shown.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Requires a connected client and the request built by createLocationRequest; this
            // activity receives the fixes in onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApiClient, this.locationRequest, this);
        }

    }

    protected void stopLocationUpdates() {
        // Removes this activity as the listener, which is the same one that requestLocationUpdates
        // registered.
        LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
    }
}
