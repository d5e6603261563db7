/*
 * Drives the app as a user would, all in one JUnit method. start builds whatever activity an
 * intent names and then drains the main looper. save draws an activity's window into a PNG file.
 * run chains these around the login tap and polls for the outcome: either a started activity or a
 * toast ends the wait. The second picture shows whichever screen was reached.
 */
package ir.selvelio.selvelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import ir.selvelio.selvelio.ui.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's run command, not a test: with the report server stand-in started, opens the
 * manifest's launcher activity, types -Drun.user and -Drun.password, taps Login and saves a
 * picture of the login screen and of the screen reached under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Session.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity login = start(launch);
        ((EditText) login.findViewById(R.id.editTxtUsername)).setText(System.getProperty("run.user", ""));
        ((EditText) login.findViewById(R.id.editTxtPassword)).setText(System.getProperty("run.password", ""));
        save(login, "login");

        login.findViewById(R.id.btnLogin).performClick();
        Intent next = null;
        // Polls at most 100 times, 100 ms apart, about ten seconds, and stops at the first started
        // activity or toast. Idling the looper on each round lets work posted to the main thread
        // run.
        for (int i = 0; i < 100 && next == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        if (ShadowToast.getLatestToast() != null)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // When no activity was started, the second picture is of the login screen again, so the
        // run still ends with a file.
        save(next == null ? login : start(next), "reached");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so any launcher activity works,
        // and asSubclass throws at once if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view needs a size by now, which setup and the idle above give it, since
        // createBitmap throws when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder, so that folder must already exist.
        File file = new File("target", name + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
