/*
 * Drives the bank and SIM screens under Robolectric from the home screen, reaching each one
 * through the intent the previous screen started, via AppTestSupport.next, as a user would. The
 * asserts compare on-screen text, drawables and links with the bundled assets banks.csv and
 * sim_info.json, so they check that every screen pairs a name with the codes, icon and links of
 * that same record. The helpers read a TextView's text, click a view and pop the intent it
 * started, and tap grid cells. Each test builds its own screens.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.*;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BankingService.calleridname_CheckBankBalance;

/**
 * Bank/SIM: bank numbers, SIM codes and call-details steps, PIN and vehicle code lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class BankSimTest {

    /** Home, Bank/SIM: the bank/SIM screen. */
    private static calleridname_BankSimActivity bankSim() {
        // Clearing the queue drops anything home started while it was being set up, so next() sees
        // only the activity that the Bank/SIM click starts.
        Activity home = Robolectric.buildActivity(calleridname_FirstActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.bank_sim).performClick();
        return AppTestSupport.next(home, calleridname_BankSimActivity.class);
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView; any other view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // This pops the queue: it gives the intent the click started, or null if none was started,
        // and a second call would see the one after it.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void tap(GridView grid, int position) {
        // getChildAt reaches only cells that are already laid out, so the position must be a
        // visible cell; the position is passed again as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void bankOpensWithNumbersAndCalls() {
        calleridname_BankSimActivity screen = bankSim();
        GridView grid = screen.findViewById(R.id.gridView);
        assertEquals(44, grid.getAdapter().getCount());
        // Position 4 must be HDFC Bank, because the name, banner and both numbers below are
        // checked against that bank.
        tap(grid, 4);
        calleridname_CheckBankBalance bank = AppTestSupport.next(screen, calleridname_CheckBankBalance.class);
        AppTestSupport.idle(100);
        // getLatestDialog returns the most recently created dialog; after 100 ms of looper time it
        // must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("HDFC Bank", text(bank, R.id.text));
        assertEquals(R.drawable.hdfc_bank, shadowOf(bank.findViewById(R.id.banner).getBackground()).getCreatedFromResId());
        assertEquals("18002703333", text(bank, R.id.balanceNumber));
        assertEquals("18002026161", text(bank, R.id.customerNumber));
        // Without the call permission a tap asks for it and places no call.
        bank.findViewById(R.id.checkBalance).performClick();
        // Robolectric records the permission request instead of showing a prompt, so the test can
        // read it back.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(bank).getLastRequestedPermission().requestedPermissions[0]);
        // The first tap must start an intent, or getAction throws NullPointerException, but that
        // intent must not be a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(bank).getNextStartedActivity().getAction());
        AppTestSupport.grant(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same tap places the call, which Robolectric records
        // as a started intent.
        Intent call = click(bank, R.id.checkBalance);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the balance number shown on screen, digit for digit.
        assertEquals("tel:18002703333", call.getDataString());
        assertEquals("tel:18002026161", click(bank, R.id.checkCustomer).getDataString());
    }

    /** Turned while its ad is still loading: the screen comes back without a loading dialog left on it. */
    @Test
    public void bankTurnedWhileAdLoads() {
        Intent intent = new Intent().putExtra("bankName", "HDFC Bank");
        ActivityController<calleridname_CheckBankBalance> bank =
                Robolectric.buildActivity(calleridname_CheckBankBalance.class, intent).create().start().resume();
        // recreate destroys this instance and builds a new one; bank.get() then returns the new
        // instance.
        bank.recreate();
        AppTestSupport.idle(100);
        // Every dialog shown so far, by either instance, must be closed once 100 ms have run.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals("HDFC Bank", text(bank.get(), R.id.text));
    }

    /** Each grid cell's icon is the one the bank table names for the bank in that cell. */
    @Test
    public void bankNameAndIconPairedByPosition() throws Exception {
        calleridname_BankSimActivity screen = bankSim();
        Map<String, String> icons = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(screen.getAssets().open("banks.csv")))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(",");
                // Field 1 is the bank name and field 4 the drawable's resource name; a line with
                // fewer than five fields throws, and a repeated name keeps its last line.
                icons.put(f[1], f[4]);
            }
        }
        GridView grid = screen.findViewById(R.id.gridView);
        View cell = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView runs for every position, not only the visible ones, and the previous cell is
            // passed back as the view to reuse, so the adapter's recycling path is covered too.
            cell = grid.getAdapter().getView(i, cell, grid);
            String name = ((TextView) cell.findViewById(R.id.textView1)).getText().toString();
            int icon = shadowOf(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
            // getIdentifier turns the resource name from the table into an id, or 0 if no such
            // drawable exists. That id must match the one the cell's drawable was created from,
            // and the bank name is the failure message.
            assertEquals(name, screen.getResources().getIdentifier(icons.get(name), "drawable", screen.getPackageName()), icon);
        }
    }

    /** For each SIM cell: the SIM's codes, then call details naming and linking that same SIM. */
    @Test
    public void tappedSimIsShownTwoScreensOn() throws Exception {
        calleridname_BankSimActivity screen = bankSim();
        screen.findViewById(R.id.simInfo).performClick();
        Activity sims = AppTestSupport.next(screen, calleridname_SimInformationActivity.class);
        // The JSON is read straight from the asset, without SimInfo.load, so the screens are
        // checked against the raw file.
        JSONArray json = new JSONArray(new String(sims.getAssets().open("sim_info.json").readAllBytes(), "UTF-8"));
        Map<String, JSONObject> byName = new HashMap<>();
        for (int i = 0; i < json.length(); i++) {
            // Entries are keyed by name, so two entries with the same name would keep only the
            // last.
            byName.put(json.getJSONObject(i).getString("name"), json.getJSONObject(i));
        }
        GridView grid = sims.findViewById(R.id.gridView);
        assertEquals(9, grid.getAdapter().getCount());
        // Cell 1 must be Jio, and the next checks fix Jio's four codes, with *333# first, and its
        // website.
        assertEquals("Jio", ((TextView) grid.getChildAt(1).findViewById(R.id.simGridName)).getText().toString());
        JSONArray jioCodes = byName.get("Jio").getJSONObject("data").getJSONArray("detailList");
        assertEquals(4, jioCodes.length());
        assertEquals("*333#", jioCodes.getJSONObject(0).getString("code"));
        assertEquals("https://www.jio.com", byName.get("Jio").getString("website"));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Rows are read with getChildAt, so all nine cells must be laid out at once.
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.simGridName)).getText().toString();
            JSONArray codes = byName.get(name).getJSONObject("data").getJSONArray("detailList");
            tap(grid, i);
            // Each tap is followed by a next() that pops that tap's intent, so the queue stays in
            // step through the loop.
            Activity detail = AppTestSupport.next(sims, calleridname_DetailActivity.class);
            RecyclerView list = detail.findViewById(R.id.rcDetailList);
            assertEquals(name, codes.length(), list.getAdapter().getItemCount());
            assertEquals(name, codes.getJSONObject(0).getString("code"),
                    ((TextView) list.getChildAt(0).findViewById(R.id.simDetailCode)).getText().toString());
            // The txt view opens the call-details screen for the SIM shown.
            detail.findViewById(R.id.txt).performClick();
            Activity data = AppTestSupport.next(detail, calleridname_DetailDataActivity.class);
            // While it opens, the call-details screen starts the SIM's video link by itself, so
            // that link is the first intent in its queue.
            assertEquals(byName.get(name).getString("video"), shadowOf(data).getNextStartedActivity().getDataString());
            assertEquals(View.VISIBLE, data.findViewById(R.id.imgVideo1).getVisibility());
            // img1 opens this app's own store page, built from the package name.
            assertEquals("https://play.google.com/store/apps/details?id=" + data.getPackageName(), click(data, R.id.img1).getDataString());
            // The SIM name is placed inside the text, for example How to Know Your Jio number call
            // details.
            assertTrue(text(data, R.id.txtTitle).startsWith("How to Know Your " + name + " number call details"));
            assertTrue(text(data, R.id.txtStep3Value).contains("Login your " + name + " account"));
            // Step 1's text works as a link: tapping it views the website from the same JSON
            // record.
            Intent site = click(data, R.id.txtStep1Value);
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(byName.get(name).getString("website"), site.getDataString());
        }
    }

    /** Home, Bank/SIM, PIN Info, then the icon {@code id}. */
    private static <T extends Activity> T pinScreen(int id, Class<T> expected) {
        // Each call starts again from a fresh home screen, through bankSim.
        calleridname_BankSimActivity screen = bankSim();
        screen.findViewById(R.id.pinInfo).performClick();
        Activity pin = AppTestSupport.next(screen, calleridname_PINInformationActivity.class);
        pin.findViewById(id).performClick();
        return AppTestSupport.next(pin, expected);
    }

    /** Types the text; once it is long enough, returns the suggestions when filtering is done. */
    private static int type(Activity a, int id, String s) throws InterruptedException {
        AutoCompleteTextView input = a.findViewById(id);
        // The count before typing is the baseline, and a change from it marks the end of
        // filtering.
        int all = input.getAdapter().getCount();
        input.setText(s);
        // Text below the filter threshold starts no filtering, so 0 is returned at once; the
        // single letter C below takes this path.
        if (!input.enoughToFilter()) {
            return 0;
        }
        // If filtering leaves the count as it was, this waits the full ten seconds and then
        // returns that same count.
        AppTestSupport.waitFor(() -> input.getAdapter().getCount() != all);
        return input.getAdapter().getCount();
    }

    @Test
    public void pinAndVehicleCodeFromSuggestion() throws Exception {
        calleridname_PINCodeActivity pin = pinScreen(R.id.city_pin_code, calleridname_PINCodeActivity.class);
        // C is too short to filter, while Co yields two suggestions.
        assertEquals(0, type(pin, R.id.searchPIN, "C"));
        assertEquals(2, type(pin, R.id.searchPIN, "Co"));
        AutoCompleteTextView input = pin.findViewById(R.id.searchPIN);
        // The second suggestion, item 1, must lead to PIN 400005 in Mumbai.
        input.setText((String) input.getAdapter().getItem(1));
        pin.findViewById(R.id.btnSearchPIN).performClick();
        // The four fields are joined with spaces, so one assert checks PIN, city, district and
        // state, in that order.
        assertEquals("400005 Mumbai Mumbai City Maharashtra", text(pin, R.id.txtPIN) + " " + text(pin, R.id.txtPINCity)
                + " " + text(pin, R.id.txtDist) + " " + text(pin, R.id.txtPINState));

        calleridname_VehicleCodeActivity rto = pinScreen(R.id.vehicle_pin_code, calleridname_VehicleCodeActivity.class);
        // MH-1 narrows the list to one RTO code, which resolves to Pune, MH-12.
        assertEquals(1, type(rto, R.id.searchRTO, "MH-1"));
        input = rto.findViewById(R.id.searchRTO);
        input.setText((String) input.getAdapter().getItem(0));
        rto.findViewById(R.id.btnSearchRTO).performClick();
        assertEquals("Pune MH-12", text(rto, R.id.txtCityName) + " " + text(rto, R.id.txtRTO));
    }

    /** Blank input, text that matches nothing, and a quote in the text, on both lookups. */
    @Test
    public void blankUnmatchedAndQuotedSearches() {
        // Both lookup screens are built directly, without going through home.
        Activity pin = Robolectric.buildActivity(calleridname_PINCodeActivity.class).setup().get();
        Activity rto = Robolectric.buildActivity(calleridname_VehicleCodeActivity.class).setup().get();
        // Row k holds the input, search button and result field of screens[k], and found[k] is
        // text known to match on that screen.
        int[][] ids = {{R.id.searchPIN, R.id.btnSearchPIN, R.id.txtPIN}, {R.id.searchRTO, R.id.btnSearchRTO, R.id.txtRTO}};
        Activity[] screens = {pin, rto};
        String[] found = {"Dadar", "KA-01"};
        for (int k = 0; k < 2; k++) {
            Activity a = screens[k];
            TextView input = a.findViewById(ids[k][0]);
            // Input of spaces only counts as blank and must give the toast.
            input.setText("  ");
            // The reset makes the assert read the toast from this click, not one from earlier.
            ShadowToast.reset();
            a.findViewById(ids[k][1]).performClick();
            assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
            // Each bad input follows a good search, so an empty result shows the field was
            // cleared, not just never filled. The second input adds a quoted condition that must
            // match nothing, rather than every row.
            for (String s : new String[] {"Nowhere", found[k] + "' OR '1'='1"}) {
                input.setText(found[k]);
                a.findViewById(ids[k][1]).performClick();
                assertFalse(text(a, ids[k][2]).isEmpty());
                input.setText(s);
                a.findViewById(ids[k][1]).performClick();
                assertEquals("", text(a, ids[k][2]));
            }
        }
    }
}
