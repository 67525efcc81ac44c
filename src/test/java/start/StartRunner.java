/*
 * Drives the app from its launcher activity through each screen it opens by itself, under
 * Robolectric with native graphics on a 360x640 dp mdpi display. start resolves the launcher
 * activity from the manifest and then loops over screens. For each one it builds and sets up the
 * activity for the current intent, drains the main looper and renders the decor view to a numbered
 * PNG under target/screens. It then prints the class and visible texts and asks nextStarted for
 * the following intent. The walk ends when no in-app start appears within the wait or after
 * MAX_SCREENS screens.
 */
package start;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): Robolectric creates the manifest's application and its launcher
 * activity, lets the main looper run, follows every activity the app starts by itself, and writes
 * a PNG and a line per screen until a screen waits for the user. Runs only with -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartRunner {
    /** How long a screen may take to move on by itself (the splash waits for its ad up to 7 s). */
    private static final int WAIT_SECONDS = 10;
    /**
     * Caps the walk, so screens that start each other in a cycle end after ten snapshots instead
     * of looping forever.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        // Without the system property the assumption fails, so JUnit reports the test as skipped
        // rather than failed and ordinary test runs never walk the app.
        assumeTrue("start with -Dstart=true", Boolean.getBoolean("start"));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The query is narrowed to the app's own package; get(0) takes the first match and throws
        // if the manifest declares no launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // setClassName changes launch itself and returns it, so intent is the same object, now
        // carrying the explicit component that the loop reads.
        Intent intent = launch.setClassName(app, launcher.activityInfo.name);
        File dir = new File("target/screens");
        // The mkdirs result is ignored; a folder that cannot be created only shows up later as a
        // FileOutputStream failure.
        dir.mkdirs();
        System.out.println("application: " + app.getClass().getName());
        // screen counts from 1 and also prefixes the file name, so the third screen of class Foo
        // is written as 03-Foo.png.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // The started class is loaded in this JVM by name; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the snapshot shows the
            // screen as a user first sees it.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the tasks already due on the main looper without moving the clock, so work
            // posted during startup lands before the snapshot.
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File(dir, String.format("%02d-%s.png", screen, cls.getSimpleName()));
            writePng(activity, png);
            System.out.println("screen " + screen + ": " + cls.getName() + " texts=" + visibleTexts(activity.getWindow().getDecorView()) + " png=" + png);
            intent = nextStarted(activity);
        }
    }

    /** The activity this one starts, letting the clock run up to WAIT_SECONDS; null when it waits for the user. */
    private static Intent nextStarted(Activity activity) {
        // Checks at seconds 0 through 10, with a one-second advance after each check. A task
        // posted for 7 s therefore fires during the seventh advance and is found on the eighth
        // check.
        for (int second = 0; second <= WAIT_SECONDS; second++) {
            Intent next;
            // Drains every start recorded so far, oldest first; a start that leaves the package is
            // printed and dropped, and the next recorded one is examined.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // An implicit intent, such as a view link or a share chooser, has no component and
                // so counts as leaving the app.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    return next;
                }
                System.out.println("  leaves the app: " + next);
            }
            // idleFor moves the looper clock ahead and runs each task that falls due in that span,
            // which is how delayed posts such as a splash timeout get to fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return null;
    }

    /**
     * Measures and lays out the decor view at the full display size before drawing, because a view
     * that was never laid out has zero size and draws nothing. At mdpi the 360x640 dp qualifiers
     * give a 360x640 pixel bitmap.
     */
    private static void writePng(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth-first in child order and collects the non-empty text of each TextView
     * that isShown. isShown requires the view and every ancestor to be visible, so the children of
     * a hidden group are walked but none of their text is added.
     */
    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
