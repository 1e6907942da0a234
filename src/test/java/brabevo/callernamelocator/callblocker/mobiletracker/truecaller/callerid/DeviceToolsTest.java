/*
 * Checks the Device Info hub and its tools under Robolectric. hub opens the hub from home and
 * waits for its loading dialog to close; open then taps a hub button, waits for the dialog shown
 * during the interstitial to be dismissed and returns the tool screen that was started. Phone
 * state comes from the shadowed TelephonyManager, battery data from a sticky
 * ACTION_BATTERY_CHANGED broadcast, storage from ShadowStatFs and settings from the test content
 * resolver, and the tests set these up before building the screen that reads them. Other tests
 * cover recreation, leaving during the ad load and the byte-size formatter.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI;
import static android.provider.Settings.System.VIBRATE_WHEN_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.*;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.MemoryStorageFragment;

/** The Device Info tools run from home, and the battery and byte-size rules. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    /**
     * The Robolectric application, used by the helpers for its system services, sticky broadcasts
     * and content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home, Device Info: the tools hub, once its loading dialog has closed. */
    private static Activity hub() {
        Activity home = Robolectric.buildActivity(calleridname_FirstActivity.class).setup().get();
        home.findViewById(R.id.device_info).performClick();
        Activity hub = AppTestSupport.next(home, calleridname_DeviceInformationActivity.class);
        AppTestSupport.idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return hub;
    }

    /** A hub tool behind the interstitial: it fails, the dialog closes and the tool opens. */
    private static <T extends Activity> T open(int button, Class<T> tool) {
        Activity hub = hub();
        hub.findViewById(button).performClick();
        AppTestSupport.idle(2000);
        // Checked again after the tool button: the dialog shown while the interstitial loads must
        // be gone once it fails, not left over the tool.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        T screen = AppTestSupport.next(hub, tool);
        AppTestSupport.idle(100);
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the pager's two tab titles by position 0 and 1.
     */
    private static void tabs(Activity activity, String first, String second) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(first, tabs.getTabAt(0).getText().toString());
        assertEquals(second, tabs.getTabAt(1).getText().toString());
    }

    private ShadowTelephonyManager telephony() {
        return shadowOf(app.getSystemService(TelephonyManager.class));
    }

    /** The phone's battery broadcast: level 45 of 50, Li-ion at 4100 mV. */
    private void battery(int health, int plugged, int temperature) {
        // Level 45 on scale 50 is what the usage screen shows as 90.0; temperature is given in
        // tenths of a degree, so 315 reads as 31.5 *C; health and plugged use BatteryManager's
        // integer codes. The broadcast is sticky, so a screen that registers its receiver later
        // still gets it at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45)
                .putExtra("scale", 50).putExtra("plugged", plugged).putExtra("technology", "Li-ion")
                .putExtra("voltage", 4100).putExtra("temperature", temperature).putExtra("health", health));
    }

    @Test
    public void deviceInformationShowsBothTabs() {
        ShadowTelephonyManager telephony = telephony();
        telephony.setNetworkOperatorName("Airtel");
        telephony.setNetworkCountryIso("in");
        // The GSM phone type is what network_type shows as GSM; roaming is never set, so the
        // screen shows Not Roaming.
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        ServiceState state = new ServiceState();
        state.setState(ServiceState.STATE_IN_SERVICE);
        telephony.setServiceState(state);
        Activity hub = hub();
        hub.findViewById(R.id.device_information).performClick();
        Activity info = AppTestSupport.next(hub, calleridname_DeviceInfoActivity.class);
        AppTestSupport.idle(100);
        tabs(info, "Device Info 1", "Device Info 2");
        assertEquals(Build.MODEL, text(info, R.id.device_model));
        assertEquals(Build.VERSION.RELEASE, text(info, R.id.android_version));
        assertEquals("Airtel", text(info, R.id.operator));
        assertEquals("in", text(info, R.id.country));
        assertEquals("GSM", text(info, R.id.network_type));
        assertEquals("Not Roaming", text(info, R.id.roaming));
        // The service state is shown by its constant's name, not its number.
        assertEquals("STATE_IN_SERVICE", text(info, R.id.service_state));
        // Core count and maximum frequency depend on the host, so only their form is checked.
        assertTrue(text(info, R.id.core).matches("\\d+"));
        assertTrue(text(info, R.id.max_frequency).endsWith(" kHz"));
    }

    /** Turned, both pagers show their pages again; a closed Device Info hears no more service changes. */
    @Test
    public void pagersRecreatedAndServiceListenerReleased() {
        // Health 2 and plugged 2 at 31.5 degrees, the same battery as the usage test, so the value
        // read after recreation is known.
        battery(2, 2, 315);
        ActivityController<calleridname_SystemUsageActivity> usage = Robolectric.buildActivity(calleridname_SystemUsageActivity.class).setup();
        // recreate destroys and rebuilds the screen as a rotation does; the pager's pages must be
        // rebuilt for the health view to be found and filled again.
        usage.recreate();
        AppTestSupport.idle(100);
        assertEquals("Good", text(usage.get(), R.id.batt_health_val));

        ServiceState state = new ServiceState();
        state.setState(ServiceState.STATE_IN_SERVICE);
        telephony().setServiceState(state);
        ActivityController<calleridname_DeviceInfoActivity> info = Robolectric.buildActivity(calleridname_DeviceInfoActivity.class).setup();
        info.recreate();
        AppTestSupport.idle(100);
        assertEquals(Build.MODEL, text(info.get(), R.id.device_model));
        // Taken from the recreated screen and kept, so its text can still be read after that
        // screen is destroyed.
        TextView service = info.get().findViewById(R.id.service_state);
        assertEquals("STATE_IN_SERVICE", service.getText().toString());
        info.pause().stop().destroy();
        state = new ServiceState();
        state.setState(ServiceState.STATE_OUT_OF_SERVICE);
        // Pushed after destroy: if the screen's listener were still registered, this would turn
        // the held view to STATE_OUT_OF_SERVICE.
        telephony().setServiceState(state);
        assertEquals("STATE_IN_SERVICE", service.getText().toString());
    }

    /** The app goes to the background while the interstitial loads; its answer still leads on. */
    @Test
    public void adAnswerAfterLeavingStillOpensTool() {
        ActivityController<calleridname_DeviceInformationActivity> hub = Robolectric.buildActivity(calleridname_DeviceInformationActivity.class).setup();
        AppTestSupport.idle(100);
        hub.get().findViewById(R.id.caller_information).performClick();
        // The hub pauses, saves state and stops straight after the tap, before the ad answer is
        // handled; the idle that follows lets it arrive.
        hub.pause().saveInstanceState(new Bundle()).stop();
        AppTestSupport.idle(100);
        // Even with the hub stopped when the answer came, the tool must have been started and the
        // dialog closed.
        AppTestSupport.next(hub.get(), calleridname_CallerInfoActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void audioManagerSetsDefaultTonesAndVibrate() {
        // Registered before the audio screen opens, under the authority used by the tone URIs the
        // test picks.
        ShadowContentResolver.registerProviderInternal("media", new Tones());
        ContentResolver resolver = app.getContentResolver();
        // Starts from vibrate off, so the first tap must turn it to 1 and the second back to 0.
        Settings.System.putInt(resolver, VIBRATE_WHEN_RINGING, 0);
        Activity audio = open(R.id.audio_manager, calleridname_AudioManagerActivity.class);
        // buttons and types pair by index; tone i is media item 10 + i, so the ringtone gets 10,
        // the notification 11 and the alarm 12.
        int[] buttons = {R.id.ringtone_select, R.id.notification_select, R.id.alarm_select};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < 3; i++) {
            audio.findViewById(buttons[i]).performClick();
            Intent picker = shadowOf(audio).getNextStartedActivityForResult().intent;
            assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
            Uri tone = Uri.parse("content://media/internal/audio/media/" + (10 + i));
            // The picker's answer carries the URI in EXTRA_RINGTONE_PICKED_URI; the screen must
            // store it as the default for the matching type.
            shadowOf(audio).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(EXTRA_RINGTONE_PICKED_URI, tone));
            assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(audio, types[i]));
        }
        audio.findViewById(R.id.virb_ringing).performClick();
        assertEquals(1, Settings.System.getInt(resolver, VIBRATE_WHEN_RINGING, -1));
        audio.findViewById(R.id.virb_ringing).performClick();
        assertEquals(0, Settings.System.getInt(resolver, VIBRATE_WHEN_RINGING, -1));

        // Without the write-settings grant, the grant screen is asked for and nothing is written.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        audio.findViewById(R.id.virb_ringing).performClick();
        assertEquals(0, Settings.System.getInt(resolver, VIBRATE_WHEN_RINGING, -1));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(audio).getNextStartedActivity().getAction());
        // With writes refused, a picked alarm tone must also send the user to the grant screen.
        audio.findViewById(R.id.alarm_select).performClick();
        Intent picker = shadowOf(audio).getNextStartedActivityForResult().intent;
        shadowOf(audio).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_RINGTONE_PICKED_URI, Uri.parse("content://media/internal/audio/media/20")));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(audio).getNextStartedActivity().getAction());
        // Item 20 was not stored: the alarm default is still item 12 from the loop.
        assertEquals(Uri.parse("content://media/internal/audio/media/12"), RingtoneManager.getActualDefaultRingtoneUri(audio, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void systemUsageShowsBatteryRamAndStorage() {
        battery(2, 2, 315);
        // ShadowStatFs uses 4096-byte blocks: 8388608 blocks are 32 GiB in total and 2621440 free
        // blocks are 10 GiB, shown as 32 GB and 10 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8388608, 2621440, 2621440);
        Activity usage = open(R.id.system_usage, calleridname_SystemUsageActivity.class);
        tabs(usage, "System Info 1", "System Info 2");
        // 45 of 50 is 90 percent, shown with one decimal; plugged 2 reads as USB Charging.
        assertEquals("90.0", text(usage, R.id.batt_level_value));
        assertEquals("USB Charging", text(usage, R.id.batt_status_val));
        assertEquals("Li-ion", text(usage, R.id.batt_tech_val));
        assertEquals("4100", text(usage, R.id.batt_voltage_val));
        assertEquals("31.5 *C", text(usage, R.id.batt_temp_val));
        assertEquals("Good", text(usage, R.id.batt_health_val));
        assertTrue(text(usage, R.id.system_up_time).endsWith(" sec."));
        // RAM figures depend on the host, so only the number-and-unit form is checked.
        assertTrue(text(usage, R.id.ram_size).matches("[\\d.]+ [MGT]B"));
        assertTrue(text(usage, R.id.ram_free).matches("[\\d.]+ [MGT]B"));
        assertEquals("32 GB", text(usage, R.id.sd_total));
        assertEquals("10 GB", text(usage, R.id.sd_free));
    }

    @Test
    public void batteryHealthChargingSourceAndTemperature() {
        // Each row gives the health code, plugged code and temperature in tenths, then the
        // expected health, charging text and temperature. Plugged 1 reads AC, 2 USB and 4
        // wireless, while 0 and 8 both read NOT Charging; -50 tenths shows as -5.0 *C.
        Object[][] cases = {{3, 1, -50, "Over Heat", "AC Charging", "-5.0 *C"},
                {4, 4, 0, "Dead", "WIRELESS Charging", "0.0 *C"},
                {5, 0, 402, "Over Voltage", "NOT Charging", "40.2 *C"},
                {6, 8, 300, "Unspecified Failure", "NOT Charging", "30.0 *C"},
                {7, 2, 300, "Unknown", "USB Charging", "30.0 *C"}};
        for (Object[] c : cases) {
            // A new sticky broadcast with the same action replaces the previous one, so each fresh
            // screen reads only this row's values.
            battery((Integer) c[0], (Integer) c[1], (Integer) c[2]);
            Activity usage = Robolectric.buildActivity(calleridname_SystemUsageActivity.class).setup().get();
            AppTestSupport.idle(100);
            assertEquals(c[3], text(usage, R.id.batt_health_val));
            assertEquals(c[4], text(usage, R.id.batt_status_val));
            assertEquals(c[5], text(usage, R.id.batt_temp_val));
        }
    }

    @Test
    public void bytesShowInTheLargestUnitAboveOne() {
        // Each unit is 1024 of the one below. Worked: 3298534883328 is 3 × 1024⁴, so 3 TB;
        // 1610612736 is 1.5 × 1024³, so 1.5 GB; 1073741824 is exactly 1024³ yet shows 1024 MB, so
        // a unit is chosen only when the value is above one of it; 524288 is 512 KB.
        String[][] cases = {{"3298534883328", "3 TB"}, {"1610612736", "1.5 GB"}, {"1073741824", "1024 MB"},
                {"1572864", "1.5 MB"}, {"524288", "512 KB"}};
        for (String[] c : cases) {
            assertEquals(c[1], MemoryStorageFragment.formatBytes(Double.parseDouble(c[0])));
            // The static formatter and the instance one must agree on every case.
            assertEquals(c[1], new MemoryStorageFragment().formatMemory(Double.parseDouble(c[0])));
        }
    }

    @Test
    public void callerInformationShowsSimAndLine() {
        // Granted before the screen opens, so it may read the line number and SIM details.
        AppTestSupport.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        ShadowTelephonyManager telephony = telephony();
        telephony.setLine1Number("9876543210");
        telephony.setSimOperatorName("Jio");
        telephony.setSimCountryIso("in");
        // SIM_STATE_READY must show as READY and the GSM phone type as GSM.
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        Activity info = open(R.id.caller_information, calleridname_CallerInfoActivity.class);
        assertEquals("9876543210", text(info, R.id.line_number));
        assertEquals("Jio", text(info, R.id.sim_operator));
        assertEquals("in", text(info, R.id.sim_country));
        assertEquals("READY", text(info, R.id.sim_state));
        assertEquals("GSM", text(info, R.id.phone_type));
    }

    @Test
    public void dataUsageAsksForTheSettingsScreen() {
        Activity hub = hub();
        hub.findViewById(R.id.data_usage).performClick();
        // Data usage starts the system settings activity by explicit component, and the hub stays
        // open behind it.
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"),
                shadowOf(hub).getNextStartedActivity().getComponent());
        assertFalse(hub.isFinishing());
    }

    /** The phone's media store, as far as the tone picker's answer needs it: its tones are audio. */
    public static class Tones extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * The same audio type for every URI; the other operations return null or zero and change
         * nothing.
         */
        public String getType(Uri uri) {
            return "audio/ogg";
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }
}
