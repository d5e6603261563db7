/*
 * Shows a creditor list. onCreate sets up the action bar and, if InternetConnection reports a
 * connection, starts CreditorTask, which fetches the list in the background behind a progress
 * dialog the user cannot dismiss. The result goes to fillData on the UI thread, which appends a
 * summary row to a non-empty list and binds it to the ListView, or shows a toast when it is empty.
 * The home arrow returns to MainActivity.
 */
package ir.selvelio.selvelio.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.CreditorListAdapter;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.reporttype2.BestankarReport;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

public class CreditorReportActivity extends ActionBarActivity {
    private CreditorListAdapter creditorListAdapter;
    private ListView reportListView;
    /**
     * Kept so onDestroy can cancel a load still running; it stays null when no connection was
     * found at start.
     */
    private CreditorTask creditorTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditor_report);
        initUI();

        // The list is loaded only once, at creation; without a connection the screen stays empty
        // with a toast and nothing retries.
        if (InternetConnection.isAvailable(getApplicationContext())) {
            (creditorTask = new CreditorTask()).execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * init UI
     */
    private void initUI() {

        setActionBarTitle("لیست بستانکاران");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * fill data
     *
     * @param reports
     */
    private void fillData(ArrayList<BestankarReport> reports) {

        // Summary row: a fresh BestankarReport whose name is the value getMajmo returns for the
        // full list, computed before the row is added. Example: 5 creditors in, 6 rows shown.
        if (reports.size() != 0) {

            BestankarReport bestankarReport = new BestankarReport();
            bestankarReport.setName(bestankarReport.getMajmo(reports));
            reports.add(bestankarReport);
        }

        reportListView = (ListView) findViewById(R.id.listViewReport);
        creditorListAdapter = new CreditorListAdapter(getApplicationContext(), reports);
        reportListView.setAdapter(creditorListAdapter);
        // Checked after the append, so it fires only when the server returned no creditors.
        if (reports.size() == 0) {
            Toast.makeText(getApplicationContext(),
                    "آیتمی وجود ندارد", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen closes (a rotation closes it too) is cancelled and
        // its dialog closed, so neither outlives the screen.
        if (creditorTask != null) {
            creditorTask.cancel(true);
            creditorTask.progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.creditor_report, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // Goes back to MainActivity with CLEAR_TOP, reusing an existing instance and clearing
            // activities above it, then finishes with a slide animation.
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.righta);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * set action bar title
     *
     * @param title title to be set
     */
    private void setActionBarTitle(String title) {

        SpannableString s = new SpannableString(title);
        // The font object is attached as a span over every character of the title.
        s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    public class CreditorTask extends AsyncTask<Void, Void, ArrayList<BestankarReport>> {

        private ProgressDialog progressBar;
        private User user;

        public CreditorTask() {
            user = new User();
        }

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(CreditorReportActivity.this, "", "loading...");
            // Not cancelable, so only onPostExecute or onDestroy close the dialog.
            progressBar.setCancelable(false);
        }

        @Override
        protected ArrayList<BestankarReport> doInBackground(Void... params) {
            // Runs on a worker thread; the list reaches onPostExecute on the UI thread.
            return user.getCreditorList();
        }

        @Override
        protected void onPostExecute(ArrayList<BestankarReport> bestankarReports) {
            // The dialog is closed before the list is bound, so the toast for an empty result is
            // not hidden behind it.
            progressBar.cancel();
            fillData(bestankarReports);
        }
    }


}
