/*
 * Finds the launcher class at run time from the launch intent the package manager gives, not from
 * a name in code, so it follows whatever activity the manifest marks as the entry point. After
 * setup it runs the main looper for a fixed ten seconds of wall-clock time. Only then does it walk
 * the decor view and draw it, so the tree and image show the screen after that wait.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric from its launcher activity, waits for the more-apps feed, prints
 * the screen's view tree with its texts and writes a PNG of it. Not one of the tests: run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName fails if the launcher class is missing, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The loop always runs the full ten seconds: the deadline is its only exit, unlike
        // AppTestSupport.waitFor, which also stops once its condition holds.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // idle runs only the tasks already due on the main looper; the real sleep gives other
            // threads time to post their results before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The size comes from the layout done during setup under the w360dp-h640dp-xhdpi
        // qualifier; at 2 pixels per dp a full-screen decor view is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start-screen.png");
        // The path is relative to the process's working directory; mkdirs creates any folders it
        // lacks.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Only positive ids are resolved, so View.NO_ID (-1) prints no #name.
        String id = v.getId() > 0 && v.getResources() != null ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        // For example, a TextView with id title and text Hi, two levels down, prints as four
        // spaces, then TextView #title "Hi".
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Each level adds two spaces, so nesting shows as indentation.
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
