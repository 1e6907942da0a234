/*
 * Runs the start flow from the launcher intent against a local HTTP server on port 8000 that
 * serves the more-apps feed and icons from stubs/more-apps, or the text in feed for any .json
 * path. launch builds the start screen and waits for its grid to show four tiles; names and icons
 * read the tiles, and nextView takes the next ACTION_VIEW intent a screen started. reset clears
 * the start screen's static app cache and start counter before each test, so a feed loaded in one
 * test doesn't show in the next. Tests cover the path to the home menu, the tenth-start reload,
 * the grid's links and the exit screen.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.AppTestSupport.next;
import static brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_FirstActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AD_ExitActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AD_SecStartActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AD_ThirdStartActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start, the more-apps grid and the exit screen, from the launcher, with the feed served here. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This package's id, used to find the launcher intent and as the expected id in the rate and
     * feedback links.
     */
    private static final String PKG = "brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid";
    /**
     * Store prefix shared by the served apps' links and the entries app() builds.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * Already sorted, to match names(), which sorts before returning.
     */
    private static final List<String> FEED_APPS = Arrays.asList("Battery Saver", "Flashlight Pro", "QR Scanner", "Smart Compass");
    private static HttpServer server;
    /** The feed to serve instead of stubs/more-apps/moreapps.json, when set. */
    private static String feed;

    @BeforeClass
    public static void serve() throws Exception {
        // Fixed port because the icon URLs that app() writes name localhost:8000; a backlog of 0
        // leaves the system default.
        server = HttpServer.create(new InetSocketAddress(8000), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // With feed set, every .json path gets it; any other path, icons included, is read
            // from stubs/more-apps plus the request path, and a path with no file there fails the
            // request.
            byte[] body = feed != null && path.endsWith(".json") ? feed.getBytes() : Files.readAllBytes(Paths.get("stubs/more-apps" + path));
            // The length comes from the body, so the client reads exactly these bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void reset() {
        // Static, so they would otherwise carry over from one test to the next.
        AD_SecStartActivity.moreAppItems.clear();
        AD_SecStartActivity.createCount = 0;
        feed = null;
    }

    private static AD_SecStartActivity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PKG);
        AD_SecStartActivity start = Robolectric.buildActivity(AD_SecStartActivity.class, launch).setup().get();
        // The served feed has four apps; four tiles mean it has been fetched, parsed and bound.
        waitFor(() -> grid(start).getChildCount() == 4);
        return start;
    }

    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.listimage);
    }

    /** The app names on the grid's tiles, sorted. */
    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid(a).getChildCount(); i++) {
            // Read from each bound tile; tile order is not relied on, hence the sort.
            names.add(((TextView) grid(a).getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        names.sort(null);
        return names;
    }

    /** How many tiles show their icon. */
    private static int icons(Activity a) {
        int n = 0;
        for (int i = 0; i < grid(a).getChildCount(); i++) {
            n += ((ImageView) grid(a).getChildAt(i).findViewById(R.id.app_icon)).getDrawable() != null ? 1 : 0;
        }
        return n;
    }

    private static String nextView(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        return in.getDataString();
    }

    @Test
    public void startLeadsToHomeMenu() throws Exception {
        AD_SecStartActivity start = launch();
        // The start screen asks for seven permissions in one request.
        assertEquals(7, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
        start.findViewById(R.id.ic_go).performClick();
        AD_ThirdStartActivity third = next(start, AD_ThirdStartActivity.class);
        // Going on finishes the start screen, so back can't return to it.
        assertTrue(start.isFinishing());
        third.findViewById(R.id.btnStart).performClick();
        next(third, calleridname_FirstActivity.class);
    }

    /** The tenth start reloads the feed: it replaces the cached apps, it does not add to them. */
    @Test
    public void tenthStartReloadsWithoutDuplicates() throws Exception {
        launch();
        // Set so the next create is the tenth, the one that reloads the feed.
        AD_SecStartActivity.createCount = 9;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PKG);
        AD_SecStartActivity tenth = Robolectric.buildActivity(AD_SecStartActivity.class, launch).setup().get();
        waitFor(() -> grid(tenth).getAdapter() != null);
        AppTestSupport.idle(100);
        assertEquals(FEED_APPS, names(tenth));
        // Four, not eight: the reload replaced the four cached items rather than adding to them.
        assertEquals(4, AD_SecStartActivity.moreAppItems.size());
    }

    @Test
    public void moreAppsGridAndLinks() throws Exception {
        AD_SecStartActivity start = launch();
        assertEquals(FEED_APPS, names(start));
        // Icons are fetched from the local server, so they get their own wait after the names.
        waitFor(() -> icons(start) == 4);
        assertEquals(4, icons(start));
        // The feed's links are com.example.<name in lower case, no spaces>.
        String name = ((TextView) grid(start).getChildAt(0).findViewById(R.id.app_name)).getText().toString();
        grid(start).getChildAt(0).performClick();
        // Worked: a tile named "Ab Cd" must open the store link for com.example.abcd.
        assertEquals(STORE + "com.example." + name.toLowerCase().replace(" ", ""), nextView(start));
        start.findViewById(R.id.more_layout).performClick();
        // More apps opens the developer page; rate opens the market link for this package.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", nextView(start));
        start.findViewById(R.id.rate_layout).performClick();
        assertEquals("market://details?id=" + PKG, nextView(start));
    }

    @Test
    public void exitShowsCachedAppsNoReturnsYesThanks() throws Exception {
        AD_SecStartActivity start = launch();
        start.findViewById(R.id.ic_go).performClick();
        AD_ThirdStartActivity third = next(start, AD_ThirdStartActivity.class);
        // Back from the third screen opens the exit screen, which shows the apps the start screen
        // cached.
        third.onBackPressed();
        AD_ExitActivity exit = next(third, AD_ExitActivity.class);
        assertEquals(FEED_APPS, names(exit));
        exit.findViewById(R.id.btnNo).performClick();
        third = next(exit, AD_ThirdStartActivity.class);
        assertTrue(exit.isFinishing());
        third.onBackPressed();
        exit = next(third, AD_ExitActivity.class);
        exit.findViewById(R.id.btnYes).performClick();
        // Yes shows a thank-you dialog; its feedback button opens the market link and its close
        // view finishes the exit screen.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("♥ For using Caller ID Locator ♥", ((TextView) thanks.findViewById(R.id.exit_msg)).getText().toString());
        thanks.findViewById(R.id.send_feedback).performClick();
        assertEquals("market://details?id=" + PKG, nextView(exit));
        thanks.findViewById(R.id.exit_dialog).performClick();
        assertTrue(exit.isFinishing());
    }

    /** Nothing cached: the exit screen loads the feed itself and drops this app's own entries (middle, and again in other case). */
    @Test
    public void exitLoadsFeedWithoutOwnEntry() throws Exception {
        // Five entries, two of them this package's id, one of those upper-case; the exit screen
        // must drop both, so the match ignores case, leaving A, B and C.
        feed = "{\"moreapp\":[" + app("A") + "," + app(PKG) + "," + app("B") + "," + app(PKG.toUpperCase()) + "," + app("C") + "]}";
        // Built directly with the cache cleared by reset, so the start screen never filled it and
        // the exit screen must fetch the feed itself.
        AD_ThirdStartActivity third = Robolectric.buildActivity(AD_ThirdStartActivity.class).setup().get();
        third.onBackPressed();
        AD_ExitActivity exit = next(third, AD_ExitActivity.class);
        waitFor(() -> grid(exit).getChildCount() == 3);
        assertEquals(Arrays.asList("A", "B", "C"), names(exit));
    }

    private static String app(String id) {
        // Name and link both carry id; every entry points at the same icon on the local server.
        return "{\"appname\":\"" + id + "\",\"appimage\":\"http://localhost:8000/icons/qr_scanner.png\",\"applink\":\"" + STORE + id + "\"}";
    }
}
