/*
 * Runs the login screen after Session.startServer, with AsyncTask work executed inline, so a
 * single main-looper idle after the tap settles the whole sign-in. tapLogin builds a fresh screen
 * on each call, which lets one test sign in twice. UserInfo is static, so what one sign-in stores
 * is still there for the next. The last test swaps the executor to hold tasks back, so the screen
 * can be closed while sign-in is pending.
 */
package ir.selvelio.selvelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws IOException {
        Session.startServer();
        // Each AsyncTask then runs at once on the calling thread; otherwise the assertions could
        // run before the answer arrives.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private LoginActivity tapLogin(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTxtUsername)).setText(username);
        ((EditText) activity.findViewById(R.id.editTxtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        // Drains what the click and the task posted to the main looper before the test reads
        // toasts and started activities.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must name LoginActivity for the app to open on this
        // screen.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.editTxtUsername) instanceof EditText);
        assertTrue(activity.findViewById(R.id.editTxtPassword) instanceof EditText);
        assertEquals("ورود", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
    }

    @Test
    public void knownUserOpensTheMainScreenWithTheSession() {
        // Spaces around the username: the stored username is asserted trimmed, while the password
        // is kept exactly as typed.
        LoginActivity activity = tapLogin(" ali ", "1234");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must have called finish after starting the main screen.
        assertTrue(activity.isFinishing());
        assertEquals("SampleCo", UserInfo.getDatabaseName());
        assertEquals("ali", UserInfo.getUsername());
        assertEquals("1234", UserInfo.getPassword());
        assertEquals("1399/06/30", UserInfo.getLastUpdateDatabase());
        assertEquals("جلسه حسابرسی روز شنبه است", UserInfo.getPrivateMessage());
        assertEquals("نسخه جدید گزارش ها آماده است", UserInfo.getPublicMessage());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(((TextView) main.findViewById(R.id.txtViewLastUpdate)).getText().toString().endsWith("1399/06/30"));
        assertTrue(((TextView) main.findViewById(R.id.txtViewPrivateMessage)).getText().toString().endsWith("جلسه حسابرسی روز شنبه است"));
        assertTrue(((TextView) main.findViewById(R.id.txtViewPublicMessage)).getText().toString().endsWith("نسخه جدید گزارش ها آماده است"));
    }

    @Test
    public void wrongPasswordAfterASignInShowsTheToastAndStays() {
        // A first good sign-in fills UserInfo, so the failing one below can be shown to leave the
        // stored password alone.
        assertNotNull(shadowOf(tapLogin("ali", "1234")).getNextStartedActivity());

        LoginActivity activity = tapLogin("ali", "4321");

        assertEquals("نام کاربری یا کلمه عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Still the first sign-in's password: a failed attempt leaves the session untouched.
        assertEquals("1234", UserInfo.getPassword());
    }

    @Test
    public void noNetworkShowsTheToastAndSendsNothing() {
        Session.cutNetwork();

        LoginActivity activity = tapLogin("ali", "1234");

        assertEquals("اتصال اینترنت شما برقرار نیست", ShadowToast.getTextOfLatestToast());
        // The sign-in task shows a progress dialog before its request: none shows.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingMidSignInClosesItsDialogAndOpensNothing() {
        // Tasks are added to held instead of running, so the sign-in stays pending while the
        // screen closes.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.editTxtUsername)).setText("ali");
        ((EditText) screen.get().findViewById(R.id.editTxtPassword)).setText("1234");
        screen.get().findViewById(R.id.btnLogin).performClick();

        // The dialog must already be dismissed once the activity is destroyed, since a dialog left
        // showing on a destroyed activity leaks its window.
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The held work now runs, as a late answer would, and must neither start the main screen
        // nor finish the closed one.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertFalse(screen.get().isFinishing());
    }
}
