package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position as the platform LocationManager last knew it: GPS first, else the network
 * provider. Without a known position both coordinates are 0.
 */
public class LocationTracker {

    private Location location;

    @SuppressLint("MissingPermission")
    public LocationTracker(Context context) {
        // The position is read once, here. A later move needs a new tracker.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network provider is asked only when GPS has no last fix at all. A GPS fix is
            // used even if it is older.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Without the location permission the position stays unknown.
        }
    }

    public double getLatitude() {
        // Returns the position fixed in the constructor, so repeated calls give the same value.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
