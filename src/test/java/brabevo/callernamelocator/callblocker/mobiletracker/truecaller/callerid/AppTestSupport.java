package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: following the app from one screen to the next, letting time pass on the
 * main looper, and granting permissions as the user would.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts, as the system would, the activity that {@code from} started last; checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Taking the intent removes it from the queue, so the next call sees the activity started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // An intent with no component prints in full, so the failure message shows what was
        // started instead.
        assertEquals(expected.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    public static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for real network answers (bounded). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // After 10 seconds it returns without failing, even if the condition never held. The
        // caller's own assertions report the failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives worker threads real time to finish and post to the main
            // looper.
            Thread.sleep(10);
        }
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The phone's contacts provider, read-only: each test answers the queries its screens make. */
    public abstract static class ContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Writes do nothing. query is left abstract, so each test supplies its own rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
