/*
 * Tests the call-block screens under Robolectric: blocking a typed number, blocking from the
 * contact picker, and the picker's own listing and dialling. Fake providers registered under the
 * com.android.contacts authority supply the phone's contacts. The reset before each test empties
 * the static block list and the block_store preferences, so no test sees another's blocks. Before
 * rows are read, the test waits for the picker's progress dialog to close.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_FirstActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact.BlockListHolder;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact.BlockListStore;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact.calleridname_CallBlockActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact.calleridname_ContactListActivity;

/** Blocking a typed number, and blocking a phone contact from the contact list. */
@RunWith(RobolectricTestRunner.class)
public class BlockContactTest {

    /** The phone's contacts, as the contacts provider hands them out (unsorted): name, number, id. */
    public static class FakeContacts extends AppTestSupport.ContactsProvider {
        /**
         * The rows are unsorted and one name is lower case, so the picker's sort order shows in
         * the asserts.
         */
        static final String[][] ROWS = {{"Ravi", "+91 98765 43210", "7"}, {"anil", "+91 98111 22233", "8"}, {"Meena", "9822012345", "9"}};

        /**
         * Subclasses override this to serve other contacts through the same query.
         */
        String[][] rows() {
            return ROWS;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A phone_lookup path asks for the contact that owns one number; any other path lists
            // every phone row.
            boolean lookup = uri.getPath().startsWith("/phone_lookup/");
            // The column names are the raw contacts columns: display_name, _id, and data1 for the
            // number.
            MatrixCursor c = new MatrixCursor(lookup ? new String[]{"display_name", "_id"} : new String[]{"display_name", "data1"});
            for (String[] r : rows()) {
                if (!lookup) {
                    c.addRow(new Object[]{r[0], r[1]});
                } else if (r[1].equals(uri.getLastPathSegment())) {
                    c.addRow(new Object[]{r[0], r[2]});
                }
            }
            // A lookup that matches nothing returns an empty cursor with its two columns, not
            // null.
            return c;
        }
    }

    @Before
    public void reset() {
        // blockedList is static and lives for the whole process, so it is replaced before each
        // test.
        BlockListHolder.blockedList = new ArrayList<>();
        // commit writes synchronously, so the store is already empty when the test's first screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("block_store", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static calleridname_CallBlockActivity openBlockScreen() {
        calleridname_FirstActivity home = Robolectric.buildActivity(calleridname_FirstActivity.class).setup().get();
        // Clearing the queue first lets next() see only the activity started by the Block tap.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.block_contact).performClick();
        return AppTestSupport.next(home, calleridname_CallBlockActivity.class);
    }

    /** Opens the add dialog, types the number and taps Block. */
    private static void block(calleridname_CallBlockActivity screen, String number) {
        screen.findViewById(R.id.iv_add).performClick();
        // The latest dialog is the add dialog that the iv_add tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_number)).setText(number);
        dialog.findViewById(R.id.tv_block).performClick();
        // Lets the work the screen posted after the Block tap run.
        AppTestSupport.idle(100);
    }

    private static String row(RecyclerView list, int i, int id) {
        // getChildAt reaches only laid-out rows, so i must be a visible row.
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void blockTypedNumberKeepsItAndUnblocks() {
        calleridname_CallBlockActivity screen = openBlockScreen();
        block(screen, "9876543210");
        // The ten typed digits are stored with a +91- prefix.
        assertEquals("+91-9876543210", row(screen.findViewById(R.id.recycler_view_blocklist), 0, R.id.tv_number));
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());

        // A new screen reloads the list from storage, so the number survives leaving the screen;
        // with no contact name, it shows Unknown.
        calleridname_CallBlockActivity again = openBlockScreen();
        RecyclerView list = again.findViewById(R.id.recycler_view_blocklist);
        assertEquals(1, list.getChildCount());
        assertEquals("Unknown", row(list, 0, R.id.tv_name));
        assertEquals("+91-9876543210", row(list, 0, R.id.tv_number));

        list.getChildAt(0).findViewById(R.id.tv_unblock).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to unblock number?", shadowOf(ask).getMessage().toString());
        // After the unblock is confirmed, the screen swaps its list for the empty view, and a new
        // visit also finds nothing.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(100);
        assertEquals(View.GONE, again.findViewById(R.id.listdata).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.nolistadata).getVisibility());
        assertEquals(View.VISIBLE, openBlockScreen().findViewById(R.id.nolistadata).getVisibility());
    }

    @Test
    public void badInputAndRepeatGiveToasts() {
        calleridname_CallBlockActivity screen = openBlockScreen();
        // Empty input, nine digits, and a repeated valid number each give their own toast; the
        // single row below shows the repeat was not stored twice.
        block(screen, "");
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        block(screen, "987654321");
        assertEquals("Please enter 10 digit", ShadowToast.getTextOfLatestToast());
        block(screen, "9876543210");
        block(screen, "9876543210");
        assertEquals("Already Blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.<RecyclerView>findViewById(R.id.recycler_view_blocklist).getChildCount());
    }

    /** Waits until the contact list has loaded the phone's contacts; gives its rows. */
    private static RecyclerView contactList(calleridname_ContactListActivity picker) throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is the latest one created when the picker opens. The looper runs
        // until it closes, for at most ten seconds, and the extra idle lets the list lay out.
        AppTestSupport.waitFor(() -> !progress.isShowing());
        AppTestSupport.idle(100);
        return picker.findViewById(R.id.fast_scroller_recycler);
    }

    @Test
    public void blockContactFromPicker() throws InterruptedException {
        // Registers FakeContacts under the contacts authority, so the app's contacts queries reach
        // it.
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        AppTestSupport.grant("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        calleridname_CallBlockActivity screen = openBlockScreen();
        screen.findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_contact_diary).performClick();

        calleridname_ContactListActivity picker = AppTestSupport.next(screen, calleridname_ContactListActivity.class);
        RecyclerView list = contactList(picker);
        // Names are sorted without regard to case: anil, Meena, Ravi; a case-sensitive sort would
        // have put anil last.
        assertEquals("anil", row(list, 0, R.id.tv_name));
        assertEquals("Meena", row(list, 1, R.id.tv_name));
        assertEquals("Ravi", row(list, 2, R.id.tv_name));
        // Row 2 is Ravi; confirming the dialog blocks his number and closes the picker.
        list.getChildAt(2).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.idle(100);
        assertTrue(picker.isFinishing());
        // Back on the block screen, which reloads its list from storage.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppTestSupport.idle(100);
        RecyclerView blocked = screen.findViewById(R.id.recycler_view_blocklist);
        assertEquals(1, blocked.getChildCount());
        assertEquals("Ravi", row(blocked, 0, R.id.tv_name));
        // Ravi's +91 98765 43210 appears as +91-9876543210, the ten digits behind the same prefix
        // that typed numbers get.
        assertEquals("+91-9876543210", row(blocked, 0, R.id.tv_number));
    }

    /** Ravi has a second number and one number has no name; the list is read again on the next visit. */
    public static class MoreContacts extends FakeContacts {
        @Override
        String[][] rows() {
            // Four rows: Ravi twice with different numbers, one row without a name, and anil; the
            // picker must show three.
            return new String[][]{{"Ravi", "+91 98765 43210", "7"}, {"Ravi", "+91 90000 11111", "7"}, {null, "9822012345", "9"}, {"anil", "+91 98111 22233", "8"}};
        }
    }

    @Test
    public void contactsListedOnceWithNamesInStepAcrossVisits() throws InterruptedException {
        Robolectric.setupContentProvider(MoreContacts.class, "com.android.contacts");
        Context app = RuntimeEnvironment.getApplication();
        // The second visit reads the same provider again, and both the list and the stored names
        // must come out the same, not doubled.
        for (int visit = 0; visit < 2; visit++) {
            calleridname_ContactListActivity picker = Robolectric.buildActivity(calleridname_ContactListActivity.class).setup().get();
            RecyclerView list = contactList(picker);
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("anil", row(list, 0, R.id.tv_name));
            assertEquals("Ravi", row(list, 1, R.id.tv_name));
            // The nameless row is shown as Unknown and sorts by that label, after Ravi.
            assertEquals("Unknown", row(list, 2, R.id.tv_name));
            // The names are also saved, in the same order, under contactNamesKey.
            assertEquals(Arrays.asList("anil", "Ravi", "Unknown"),
                    new BlockListStore(app).getStringList(BlockListHolder.contactNamesKey));
        }
    }

    @Test
    public void contactTapWithoutBlockExtraDials() throws InterruptedException {
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The intent carries no extras, so a tap on a contact should dial rather than block.
        Intent open = new Intent(app, calleridname_ContactListActivity.class);

        // With the SIM ready, a tap opens the dialler with the number as listed, spaces kept.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        calleridname_ContactListActivity picker = Robolectric.buildActivity(calleridname_ContactListActivity.class, open).setup().get();
        View anil = contactList(picker).getChildAt(0);
        anil.performClick();
        Intent dial = shadowOf(picker).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 98111 22233", dial.getData().toString());

        // With no SIM, the same tap starts nothing and shows a toast instead, and neither tap
        // added anything to the block list.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        anil.performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Not Telephony Supported", ShadowToast.getTextOfLatestToast());
        assertTrue(BlockListHolder.blockedList.isEmpty());
    }
}
