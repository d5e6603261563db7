/*
 * Lists debtors as soon as the screen opens. When a connection is available, DeptorTask fetches
 * the list in the background, and fillData shows it with a total row appended. If the screen
 * closes mid-load, onDestroy cancels the task and closes its progress dialog. The up button
 * returns to MainActivity.
 */
package ir.selvelio.selvelio.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.DeptorListAdapter;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.reporttype2.BedehkarReport;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

public class DeptorReportActivity extends ActionBarActivity {

    private DeptorListAdapter deptorListAdapter;
    private ListView reportListView;
    /**
     * Set only when a load starts, so onDestroy skips cleanup if no task was ever started.
     */
    private DeptorTask deptorTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deptor_report);
        initUI();

        // The list loads once, at creation. With no connection the list stays empty and only the
        // toast appears.
        if (InternetConnection.isAvailable(getApplicationContext()))
            (deptorTask = new DeptorTask()).execute();
        else
            Toast.makeText(getApplicationContext(), "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
    }

    private void initUI() {
        setActionBarTitle("لیست بدهکاران");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Shows the fetched rows. The total row is a fresh BedehkarReport whose name holds the value
     * getMajmo returns for the list, and it is computed before the row is added, so it covers only
     * the fetched rows. An empty list gets no total row and shows the toast instead.
     */
    private void fillData(ArrayList<BedehkarReport> bedehkarReports) {
        // a total row is appended at the end of a non-empty list
        if (bedehkarReports.size() != 0){
            BedehkarReport mande = new BedehkarReport();
            mande.setName(mande.getMajmo(bedehkarReports));
            bedehkarReports.add(mande);
        }
        reportListView = (ListView) findViewById(R.id.listViewReport);
        deptorListAdapter = new DeptorListAdapter(getApplicationContext(), bedehkarReports);
        reportListView.setAdapter(deptorListAdapter);
        if (bedehkarReports.size() == 0)
            Toast.makeText(getApplicationContext(), "آیتمی وجود ندارد", Toast.LENGTH_LONG).show();
    }

    private void setActionBarTitle(String title) {
        SpannableString s = new SpannableString(title);
        s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen closes (a rotation closes it too) is cancelled and
        // its dialog closed, so neither outlives the screen.
        if (deptorTask != null) {
            deptorTask.cancel(true);
            // progressBar is assigned in onPreExecute as execute starts, so a stored task always
            // has a dialog to dismiss.
            deptorTask.progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deptor_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // CLEAR_TOP returns to the existing MainActivity rather than stacking a new one.
                // finish then closes this screen with the slide animation.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.righta);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Fetches the debtor list off the UI thread and hands it to fillData.
     */
    public class DeptorTask extends AsyncTask<Void, Void, ArrayList<BedehkarReport>>{

        private ProgressDialog progressBar;
        private User user = new User();

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(DeptorReportActivity.this, "", "loading...");
            // Not cancelable, so the dialog stays up until onPostExecute or onDestroy closes it.
            progressBar.setCancelable(false);
        }

        @Override
        protected ArrayList<BedehkarReport> doInBackground(Void... arg0) {
            return user.getDeptorList();
        }

        @Override
        protected void onPostExecute(final ArrayList<BedehkarReport> bedehkarReports) {
            progressBar.cancel();

            // Runs on the UI thread, after the dialog has been closed, so the list adapter can be
            // set directly.
            fillData(bedehkarReports);

        }

    }

}
