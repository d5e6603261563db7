/*
 * Opens each report activity after Session.signIn, with AsyncTask work run inline so one idle
 * settles every load, and reads spinners and list rows back as text through Session.row. Ledger
 * screens are driven as a user would: pick an account, pick both dates in the date dialog, then
 * tap OK. The list screens load as soon as they open. Every screen's Up item must return to
 * MainActivity with CLEAR_TOP. The last test holds tasks back so it can close each screen while
 * its load is pending.
 */
package ir.selvelio.selvelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each report screen started for a signed-in user, against the report server stand-in's sample
 * company (stubs/reportserver/company.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {

    // The balance suffixes, as the report classes write them.
    private static final String BED = " \u0628\u062f\u0647\u06a9\u0627\u0631";
    private static final String BES = " \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631";

    @Before
    public void signIn() throws IOException {
        // Set before Session.signIn, so any AsyncTask that signIn starts also runs inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Session.signIn("sara", "4321");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Screens load their lists when they start, and idling here lets those loads post their
        // results before the test reads spinners or rows.
        idle();
        return activity;
    }

    /** Picks a date in the dialog that the field opens, as a user does, and taps its OK. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerYear)).setSelection(year - 1392);
        ((Spinner) dialog.findViewById(R.id.spinnerMonth)).setSelection(month - 1);
        ((Spinner) dialog.findViewById(R.id.spinnerDay)).setSelection(day - 1);
        // Idles so the spinners' selection callbacks run before OK reads the choice.
        idle();
        dialog.findViewById(R.id.btnOK).performClick();
    }

    /** Picks the account, the range 1397/01/01 to 1398/12/29 and taps OK. */
    private static ListView report(Activity activity, int account) {
        ((Spinner) activity.findViewById(R.id.spinnerReport)).setSelection(account);
        pickDate(activity, R.id.editTxtFromDate, 1397, 1, 1);
        pickDate(activity, R.id.editTxtToDate, 1398, 12, 29);
        // Confirms the dialog wrote both fields as yyyy/mm/dd, with a two-digit month and day,
        // before the report is asked for.
        assertEquals("1397/01/01", ((EditText) activity.findViewById(R.id.editTxtFromDate)).getText().toString());
        assertEquals("1398/12/29", ((EditText) activity.findViewById(R.id.editTxtToDate)).getText().toString());
        activity.findViewById(R.id.btnOK).performClick();
        idle();
        return activity.findViewById(R.id.listViewReport);
    }

    private static void assertUpReturnsToMain(Activity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // Exactly CLEAR_TOP with no other flag, so the main screen already on the stack comes back
        // instead of a new one being stacked on top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fundReport() {
        FundReportActivity activity = open(FundReportActivity.class);
        Spinner cashes = activity.findViewById(R.id.spinnerReport);
        assertEquals(2, cashes.getCount());
        assertEquals("صندوق فروشگاه", Session.row(cashes, 1));

        ListView rows = report(activity, 0);

        assertEquals(4, rows.getCount());
        // The first line puts 5,000,000 in, leaving 5,000,000 debit. The next takes 1,200,000 out,
        // leaving 3,800,000. The third adds 300,000 for 4,100,000. The totals row then shows
        // 5,300,000 in, 1,200,000 out and that 4,100,000 balance.
        assertEquals("تاریخ : 1398/01/10 | شرح : دریافت از بانک | بدهکار : 5,000,000 | بستانکار : 0 | مانده : 5,000,000" + BED, Session.row(rows, 0));
        assertTrue(Session.row(rows, 1).endsWith("بستانکار : 1,200,000 | مانده : 3,800,000" + BED));
        assertTrue(Session.row(rows, 2).endsWith("مانده : 4,100,000" + BED));
        String totals = Session.row(rows, 3);
        assertTrue(totals.contains(" : 5,300,000\n") && totals.contains(" : 1,200,000\n") && totals.endsWith(" : 4,100,000" + BED));
        assertUpReturnsToMain(activity);
    }

    @Test
    public void bankReport() {
        BankReportActivity activity = open(BankReportActivity.class);
        Spinner banks = activity.findViewById(R.id.spinnerReport);
        assertEquals(2, banks.getCount());
        assertEquals("بانک ملت", Session.row(banks, 0));

        ListView rows = report(activity, 0);

        assertEquals(4, rows.getCount());
        assertTrue(Session.row(rows, 0).startsWith("تاریخ : 1397/11/01"));
        // The balance reaches 12,500,000 debit, then turns to 2,500,000 credit. That is the gap
        // between the totals of 20,000,000 debit and 22,500,000 credit.
        assertTrue(Session.row(rows, 1).endsWith("مانده : 12,500,000" + BED));
        assertTrue(Session.row(rows, 2).endsWith("مانده : 2,500,000" + BES));
        String totals = Session.row(rows, 3);
        assertTrue(totals.contains(" : 20,000,000\n") && totals.contains(" : 22,500,000\n") && totals.endsWith(" : 2,500,000" + BES));
        assertUpReturnsToMain(activity);
    }

    @Test
    public void customerReport() {
        CustomerReportActivity activity = open(CustomerReportActivity.class);
        Spinner customers = activity.findViewById(R.id.spinnerReport);
        assertEquals(5, customers.getCount());
        assertEquals("فروشگاه نور", Session.row(customers, 1));

        // Position 1 is the second customer. Its first line is a 6,000,000 credit, and a 2,000,000
        // debit then leaves 4,000,000 credit, which the totals row repeats.
        ListView rows = report(activity, 1);

        assertEquals(3, rows.getCount());
        assertEquals("تاریخ : 1398/03/01 | شرح : فاکتور خرید | بدهکار : 0 | بستانکار : 6,000,000 | مانده : 6,000,000" + BES, Session.row(rows, 0));
        assertTrue(Session.row(rows, 1).endsWith("مانده : 4,000,000" + BES));
        assertTrue(Session.row(rows, 2).endsWith(" : 4,000,000" + BES));
        assertUpReturnsToMain(activity);
    }

    @Test
    public void rangeWithNoLinesShowsNoItems() {
        // The fields are set directly, skipping the date dialog, for a range in the year spinner's
        // first year, where there are no lines.
        CustomerReportActivity activity = open(CustomerReportActivity.class);
        ((EditText) activity.findViewById(R.id.editTxtFromDate)).setText("1392/01/01");
        ((EditText) activity.findViewById(R.id.editTxtToDate)).setText("1392/12/29");
        activity.findViewById(R.id.btnOK).performClick();
        idle();

        assertEquals("آیتمی وجود ندارد", ShadowToast.getTextOfLatestToast());
        // No rows at all, not even a totals row.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listViewReport)).getCount());
    }

    @Test
    public void anbarReport() {
        AnbarActivity activity = open(AnbarActivity.class);
        Spinner stores = activity.findViewById(R.id.spinnerAnbar);
        Spinner groups = activity.findViewById(R.id.spinnerGroupName);
        assertEquals("انبار شعبه", Session.row(stores, 1));
        assertEquals("لوازم التحریر", Session.row(groups, 1));
        stores.setSelection(1);
        // Store position 1 with group position 0, a pair for which the list holds one row.
        groups.setSelection(0);
        idle();

        activity.findViewById(R.id.btnOK).performClick();
        idle();

        ListView rows = activity.findViewById(R.id.listViewReport);
        assertEquals(1, rows.getCount());
        assertEquals("کد : 103 | نام : شکر | تعداد واحد بزرگتر : 70 | تعداد واحد کوچکتر : 7 | مبلغ : 380,000", Session.row(rows, 0));
        assertUpReturnsToMain(activity);
    }

    /** The screen's list, row by row as its adapter shows it. */
    private static void assertRows(Class<? extends Activity> screen, String... expected) {
        Activity activity = open(screen);
        ListView rows = activity.findViewById(R.id.listViewReport);
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], Session.row(rows, i));
        assertUpReturnsToMain(activity);
    }

    @Test
    public void deptorReport() {
        assertRows(DeptorReportActivity.class,
                "نام : محمد رضایی | مبلغ کارکرد : 4,000,000 | پرداخت شده : 1,500,000 | مانده : 2,500,000",
                "نام : زهرا احمدی | مبلغ کارکرد : 900,000 | پرداخت شده : 0 | مانده : 900,000",
                "جمع مبلغ کارکرد : 4,900,000\nجمع پرداخت شده : 1,500,000\nجمع مانده : 3,400,000");
    }

    @Test
    public void creditorReport() {
        assertRows(CreditorReportActivity.class,
                "نام : فروشگاه نور | مبلغ کارکرد : 6,000,000 | دریافت شده : 2,000,000 | مانده : 4,000,000",
                "نام : شرکت پارس | مبلغ کارکرد : 3,000,000 | دریافت شده : 0 | مانده : 3,000,000",
                "جمع مبلغ کارکرد : 9,000,000\nجمع دریافت شده : 2,000,000\nجمع مانده : 7,000,000");
    }

    @Test
    public void emptyAnswerShowsNoItemsAndNoTotals() {
        // A wrong stored password makes the load come back empty, so only the toast appears and
        // the list stays empty instead of showing a lone totals row.
        UserInfo.setPassword("wrong");
        DeptorReportActivity activity = open(DeptorReportActivity.class);

        assertEquals("آیتمی وجود ندارد", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.listViewReport)).getCount());
    }

    @Test
    public void noNetworkShowsTheToastAndLoadsNothing() {
        Session.cutNetwork();

        CreditorReportActivity activity = open(CreditorReportActivity.class);

        assertEquals("اتصال اینترنت شما برقرار نیست", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // No adapter was ever set, which shows the load never started, not merely that it returned
        // nothing.
        assertNull(((ListView) activity.findViewById(R.id.listViewReport)).getAdapter());
    }

    /** Runs the loads held back so far, as their thread would. */
    private static void runHeld(List<Runnable> held) {
        held.forEach(Runnable::run);
        // Cleared so that the next call runs only what was queued after this one.
        held.clear();
        idle();
    }

    /**
     * Closes the screen (a rotation closes it too) while its load runs: the load's dialog closes
     * with it, and the load, once back, fills nothing on the closed screen.
     */
    private static void closeMidLoad(ActivityController<? extends Activity> screen, List<Runnable> held) {
        screen.pause().stop().destroy();
        // Checks every dialog shown so far, not only the latest, so any dialog left open from an
        // earlier screen or load also fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog.isShowing());
        runHeld(held);
        // The late results reach the destroyed screen and set no adapter on its list.
        assertNull(((ListView) screen.get().findViewById(R.id.listViewReport)).getAdapter());
    }

    @Test
    public void closingMidLoadClosesItsDialogAndDropsTheLoad() {
        List<Runnable> held = new ArrayList<>();
        // From here on every AsyncTask waits in held until runHeld, so each screen can be closed
        // with its load still pending.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        for (Class<? extends Activity> screen : Arrays.asList(CreditorReportActivity.class,
                DeptorReportActivity.class, FundReportActivity.class, BankReportActivity.class,
                CustomerReportActivity.class, AnbarActivity.class))
            closeMidLoad(Robolectric.buildActivity(screen).setup(), held);

        // The report that OK asks for, once the screen's lists are in.
        for (Class<? extends Activity> screen : Arrays.asList(FundReportActivity.class,
                BankReportActivity.class, CustomerReportActivity.class, AnbarActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Lets the screen's opening loads finish so its spinners are filled before OK is
            // tapped. Only OK's own load is left pending when the screen closes.
            runHeld(held);
            controller.get().findViewById(R.id.btnOK).performClick();
            closeMidLoad(controller, held);
        }
    }
}
