/*
 * Drives the caller-ID screen the way a user reaches it from home. openCaller gives the SIM an
 * operator name and taps through to the caller screen. search fills the number field, taps Search
 * and waits out the spinner before the result views are read. The tests check the operator and
 * location shown for known series, the toasts for a wrong length or an unknown series, the map
 * marker for the found city, and a contact pick whose number comes back through the Contacts
 * provider. One test calls the series parser directly on raw text.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_CallerActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_FirstActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_MapsActivityLoction;
import utils.NumberInfoParser;

/** The caller-ID lookup from home, and the found number's location on the map. */
@RunWith(RobolectricTestRunner.class)
public class CallerLookupTest {

    /** Home, Caller ID: the interstitial stand-in fails and the caller screen opens (the phone has a SIM). */
    private static calleridname_CallerActivity openCaller() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimOperatorName("Airtel");
        Activity home = Robolectric.buildActivity(calleridname_FirstActivity.class).setup().get();
        home.findViewById(R.id.caller_id).performClick();
        AppTestSupport.idle(100);
        return AppTestSupport.next(home, calleridname_CallerActivity.class);
    }

    /** Types the number into the focused field, taps Search and lets the 2 s spinner pass. */
    private static void search(Activity caller, String number) {
        EditText field = caller.findViewById(R.id.et_phone);
        shadowOf(caller).setCurrentFocus(field);
        field.setText(number);
        caller.findViewById(R.id.btn_launch).performClick();
        AppTestSupport.idle(2000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsOperatorAndLocationOfFiveAndFourDigitSeries() {
        calleridname_CallerActivity caller = openCaller();
        search(caller, "9810012345");
        assertEquals(View.VISIBLE, caller.findViewById(R.id.parent).getVisibility());
        // Each value view carries a tab, colon, two-tab prefix before the value, so the assertions
        // compare the whole string.
        assertEquals("\t:\t\t9810012345", text(caller, R.id.mobileNumber));
        assertEquals("\t:\t\tAirtel", text(caller, R.id.network));
        assertEquals("\t:\t\tDelhi", text(caller, R.id.location));
        // Per the test name, the first number resolves through a five-digit series and this one
        // through a four-digit series; searching again on the same screen must replace the first
        // result's operator and location.
        search(caller, "9415012345");
        assertEquals("\t:\t\tBSNL", text(caller, R.id.network));
        assertEquals("\t:\t\tUttar Pradesh East", text(caller, R.id.location));
    }

    @Test
    public void viewLocationOpensMapWithCityMarker() {
        calleridname_CallerActivity caller = openCaller();
        search(caller, "9810012345");
        // button45 only makes sense after a successful search; after the 2 s wait the map screen
        // should have been started for the searched number.
        caller.findViewById(R.id.button45).performClick();
        AppTestSupport.idle(2000);
        Activity map = AppTestSupport.next(caller, calleridname_MapsActivityLoction.class);
        AppTestSupport.idle(100);
        assertEquals("9810012345", text(map, R.id.toolbarTitle));
        // In this test environment the map fragment's view is a TextView listing its markers as
        // text, so the city marker and its coordinates are read from that text.
        View mapView = ((androidx.fragment.app.FragmentActivity) map).getSupportFragmentManager()
                .findFragmentById(R.id.showonmap1).getView();
        assertTrue(((TextView) mapView).getText().toString().contains("Marker Delhi 28.6139,77.209\n"));
    }

    @Test
    public void wrongLengthAndUnknownSeriesAreReported() {
        calleridname_CallerActivity caller = openCaller();
        // Nine digits fail the ten-digit rule and get a toast instead of a result.
        search(caller, "981001234");
        assertEquals("Please enter a 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        // Cleared so the next toast read can only come from the second search.
        ShadowToast.reset();
        search(caller, "6000012345");
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
        // No search has succeeded on this screen, so the result panel must still be hidden after
        // an unknown series.
        assertEquals(View.GONE, caller.findViewById(R.id.parent).getVisibility());
    }

    @Test
    public void pickedContactFillsFieldWithoutCountryCode() {
        // Registered under the contacts authority before the caller screen is built, so the pick
        // result resolves against Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        calleridname_CallerActivity caller = openCaller();
        caller.findViewById(R.id.imagecontact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The returned data URI is the phone row with _id 7, the only row Contacts answers.
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        shadowOf(caller).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Worked case: +91 94150 12345 loses its country code and spaces, leaving the ten digits
        // 9415012345.
        assertEquals("9415012345", text(caller, R.id.et_phone));
    }

    @Test
    public void parserReadsOnlyTheEntrysOwnLine() {
        // The text after an entry's key holds its operator and location, then runs on into the
        // next entry's line; only that first line may feed the result, so neither the 9450 line
        // nor the trailing 94 can leak into either field.
        NumberInfoParser.NumberInfo info =
                new NumberInfoParser().parse("BSNL,Uttar Pradesh East\n9450,BSNL,Uttar Pradesh East\n94");
        assertEquals("BSNL", info.operator);
        assertEquals("Uttar Pradesh East", info.location);
    }

    /** The phone's contacts: one phone row, _id 7, "+91 94150 12345". */
    public static class Contacts extends AppTestSupport.ContactsProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Built on the caller's projection; the row added below has one value, and
            // MatrixCursor rejects a row of another width, so it only fits a one-column
            // projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the phone-number URI queried by _id 7 gets the row; any other query gets an
            // empty cursor with the asked columns.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    && "_id=?".equals(selection) && "7".equals(args[0])) {
                cursor.addRow(new Object[] {"+91 94150 12345"});
            }
            return cursor;
        }
    }
}
