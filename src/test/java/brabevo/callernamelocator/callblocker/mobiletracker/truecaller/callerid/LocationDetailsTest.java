/*
 * Opens Location Info from home with location permissions granted and the GPS provider on or off.
 * It then pushes a fix through ShadowLocationManager and reads the coordinate and address views.
 * Geocoder.getFromLocation is replaced by DeviceGeocoder, whose static list the fix tests set
 * before opening the screen and which records whether the latest lookup ran on the main thread.
 * The GPS-off test checks the enable prompt, and the first test follows on to the current-location
 * map.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_FirstActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_LocationDetailsActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_MapsActivity;

/** Location Info from home, with GPS on and off, and its current-location map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationDetailsTest.DeviceGeocoder.class)
public class LocationDetailsTest {

    /** Home, Location Info with GPS on or off: the interstitial stand-in fails, the screen opens. */
    private static Activity openLocationInfo(ShadowLocationManager gps, boolean on) {
        // Permissions are granted and the provider set before home is built, so the screen already
        // sees both when it opens.
        AppTestSupport.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Activity home = Robolectric.buildActivity(calleridname_FirstActivity.class).setup().get();
        home.findViewById(R.id.location_info).performClick();
        AppTestSupport.idle(100);
        Activity screen = AppTestSupport.next(home, calleridname_LocationDetailsActivity.class);
        AppTestSupport.idle(100);
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ShadowLocationManager gps() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    /** The device's fix at 18.5204, 73.8567. */
    private static void fix(ShadowLocationManager gps) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        // simulateLocation delivers the fix to listeners already registered with the location
        // manager, so the screen must be open and listening first.
        gps.simulateLocation(fix);
    }

    @Test
    public void fixShowsCoordinatesAndAddressAndMapMarksDevice() throws InterruptedException {
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Pune");
        address.setAdminArea("Maharashtra");
        address.setCountryName("India");
        address.setAddressLine(0, "1 FC Road, Shivajinagar, Pune 411005, India");
        DeviceGeocoder.addresses = Collections.singletonList(address);
        ShadowLocationManager gps = gps();
        Activity screen = openLocationInfo(gps, true);
        fix(gps);
        // The city is filled from the geocoder's answer, which comes off the main thread, so the
        // test waits for it instead of idling a fixed time.
        AppTestSupport.waitFor(() -> !text(screen, R.id.fieldCity).isEmpty());
        // The shadow recorded the calling thread; a lookup on the main looper fails here.
        assertFalse("geocoded on the main thread", DeviceGeocoder.onMainThread);
        assertEquals("18.5204", text(screen, R.id.latitude));
        assertEquals("73.8567", text(screen, R.id.longitude));
        assertEquals("Pune", text(screen, R.id.fieldCity));
        assertEquals("Maharashtra", text(screen, R.id.fieldState));
        assertEquals("India", text(screen, R.id.fieldCountry));
        assertEquals("1 FC Road, Shivajinagar, Pune 411005, India", text(screen, R.id.fieldAddressLine));

        screen.findViewById(R.id.showMap).performClick();
        Activity map = AppTestSupport.next(screen, calleridname_MapsActivity.class);
        AppTestSupport.idle(100);
        assertEquals("Current Location", text(map, R.id.toolbar_titaltext));
        // The map fragment's view is a TextView listing its markers; the first must sit at the
        // fix's coordinates.
        TextView mapView = (TextView) ((FragmentActivity) map).getSupportFragmentManager()
                .findFragmentById(R.id.map).getView();
        assertTrue(mapView.getText().toString().startsWith("Marker 18.5204,73.8567\n"));
    }

    /** Offline, the geocoder finds no address: the coordinates are still shown. */
    @Test
    public void fixWithoutAddressShowsCoordinates() {
        // An empty list is the geocoder finding nothing; the coordinates must still be filled and
        // the city left blank.
        DeviceGeocoder.addresses = Collections.emptyList();
        ShadowLocationManager gps = gps();
        Activity screen = openLocationInfo(gps, true);
        fix(gps);
        // No address will come, so a fixed idle is used rather than waiting on the city.
        AppTestSupport.idle(100);
        assertEquals("18.5204", text(screen, R.id.latitude));
        assertEquals("73.8567", text(screen, R.id.longitude));
        assertEquals("", text(screen, R.id.fieldCity));
    }

    @Test
    public void gpsOffAsksToEnableAndCancelClosesScreen() {
        Activity screen = openLocationInfo(gps(), false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS is disabled. Would you like to enable it?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must finish the screen rather than leave it open with no fix.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle(100);
        assertTrue(screen.isFinishing());
    }

    /** The phone's geocoder: answers every position with the addresses set by the test. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so the test can set them before any shadow instance exists; each fix test assigns
         * its own list first.
         */
        static List<Address> addresses = Collections.emptyList();
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Overwritten on every call, so it reflects only the latest lookup.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            // The same list whatever the position or maxResults.
            return addresses;
        }
    }
}
