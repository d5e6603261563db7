/*
 * Screen where the user fills a shared AnbarReport filter from two spinners and then fetches and
 * lists matching rows. On creation, if a connection is available, two AsyncTasks load the spinner
 * choices through User, and each selection writes into the anbarReport field. Pressing btnOK
 * starts AnbarReportTask, which hands that same anbarReport to User.getAnbarReport, shows the
 * result with fillData and closes the drawer. Each task holds a non-cancelable progress dialog
 * while it runs, and onDestroy cancels whatever tasks were started.
 */
package ir.selvelio.selvelio.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.AnbarListAdapter;
import ir.selvelio.selvelio.adapters.SpinnerListAdapter;
import ir.selvelio.selvelio.model.AnbarReport;
import ir.selvelio.selvelio.model.ItemType;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

public class AnbarActivity extends ActionBarActivity {

    private SlidingDrawer slide;
    private ListView reportListView;
    private AnbarListAdapter anbarListAdapter;
    private Spinner spinnerAnbar;
    private Spinner spinnerGroupName;
    private TextView textViewAnbarTitle;
    private TextView textViewGroupNameTitle;
    private Button btnOK;
    private AnbarReport anbarReport;
    private AnbarInfoTask anbarInfoTask;
    private GroupNameInfoTask groupNameInfoTask;
    private AnbarReportTask anbarReportTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anbar);

        // Created before any task or listener runs, since the spinner listeners and
        // AnbarReportTask all read or write this one object.
        anbarReport = new AnbarReport();
        initUI();

        // If there is no connection, no loader starts and both spinners stay empty; btnOK checks
        // the connection again on its own.
        if (InternetConnection.isAvailable(getApplicationContext())) {
            // items tablo anbar
            anbarInfoTask = new AnbarInfoTask();
            // Two loaders start back to back, each opening its own loading dialog, so two dialogs
            // can be stacked at once.
            anbarInfoTask.execute();
            // items tablo groop code
            groupNameInfoTask = new GroupNameInfoTask();
            groupNameInfoTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
        }

    }

    private void initUI() {

        setActionBarTitle("عملکرد انبار");

        // فعال کردن دکمه اکشن بار
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));

        // findViewById ------------------------------------------------------------------------------------------------------------------------------------------

        // sliding drawer
        slide = (SlidingDrawer) findViewById(R.id.slidingDrawer);
        // Opened at start so the filter controls are visible; AnbarReportTask closes it to reveal
        // the result list.
        slide.open();

        textViewAnbarTitle = (TextView) findViewById(R.id.textViewAnbarTitle);
        textViewGroupNameTitle = (TextView) findViewById(R.id.textViewGroupNameTitle);

        // button
        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (InternetConnection.isAvailable(getApplicationContext())) {
                    // show anbar report
                    anbarReportTask = new AnbarReportTask();
                    anbarReportTask.execute();
                } else {
                    Toast.makeText(getApplicationContext(), "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
                }

            }
        });

        // set font --------------------------------------------------------------------------------------------------------------------------------------------------------
        textViewAnbarTitle.setTypeface(MyFont.font(getApplicationContext()));
        textViewGroupNameTitle.setTypeface(MyFont.font(getApplicationContext()));
        btnOK.setTypeface(MyFont.font(getApplicationContext()));


    }

    // report list +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public void fillData(ArrayList<AnbarReport> reports) {

        // A new adapter is built on each call, replacing any rows from a previous report.
        reportListView = (ListView) findViewById(R.id.listViewReport);
        anbarListAdapter = new AnbarListAdapter(getApplicationContext(), reports);
        reportListView.setAdapter(anbarListAdapter);

        // An empty result still installs an empty adapter, clearing old rows, and the toast
        // explains the blank list.
        if (reports.size() == 0) {
            Toast.makeText(getApplicationContext(), "آیتمی وجود ندارد", Toast.LENGTH_LONG).show();
        }

    }

    public class AnbarInfoTask extends AsyncTask<Void, Void, ArrayList<ItemType>> {

        private ProgressDialog progressBar;
        private User user;

        public AnbarInfoTask() {
            user = new User();
        }

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            // Non-cancelable, so the user cannot back out mid-load; onPostExecute closes it.
            progressBar = ProgressDialog.show(AnbarActivity.this, "", "loading...");
            progressBar.setCancelable(false);

        }

        @Override
        protected ArrayList<ItemType> doInBackground(Void... params) {

            // Runs on a worker thread; the result goes to onPostExecute on the UI thread.
            return user.getAnbarInfo();

        }

        @Override
        protected void onPostExecute(final ArrayList<ItemType> itemTypes) {
            progressBar.cancel();

            // spinner
            spinnerAnbar = (Spinner) findViewById(R.id.spinnerAnbar);
            // A Spinner also reports its initial selection once filled, so with a non-empty list
            // the first item lands in anbarReport without user action.
            spinnerAnbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // position indexes itemTypes directly because the adapter below is built from
                    // this same list, keeping both orders equal.
                    anbarReport.setAnbarCode(itemTypes.get(position).getCode());
                    anbarReport.setAnbarName(itemTypes.get(position).getName());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            SpinnerListAdapter spinnerListAdapter = new SpinnerListAdapter(getApplicationContext(), itemTypes);
            spinnerAnbar.setAdapter(spinnerListAdapter);

        }

    }

    public class GroupNameInfoTask extends AsyncTask<Void, Void, ArrayList<ItemType>> {

        private ProgressDialog progressBar;
        private User user;

        public GroupNameInfoTask() {
            user = new User();
        }

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(AnbarActivity.this, "", "loading...");
            progressBar.setCancelable(false);

        }

        @Override
        protected ArrayList<ItemType> doInBackground(Void... params) {

            return user.getGroupName();

        }

        @Override
        protected void onPostExecute(final ArrayList<ItemType> itemTypes) {
            progressBar.cancel();

            // spinner
            spinnerGroupName = (Spinner) findViewById(R.id.spinnerGroupName);
            spinnerGroupName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Only the group name is stored, whereas the other spinner stores both code
                    // and name.
                    anbarReport.setGroupName(itemTypes.get(position).getName());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            SpinnerListAdapter spinnerListAdapter = new SpinnerListAdapter(getApplicationContext(), itemTypes);
            spinnerGroupName.setAdapter(spinnerListAdapter);

        }

    }

    public class AnbarReportTask extends AsyncTask<Void, Void, ArrayList<AnbarReport>> {

        private ProgressDialog progressBar;
        private User user;

        public AnbarReportTask() {
            user = new User();
        }

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(AnbarActivity.this, "", "loading...");
            progressBar.setCancelable(false);

        }

        @Override
        protected ArrayList<AnbarReport> doInBackground(Void... params) {

            // Reads anbarReport from the worker thread, with whatever values the spinners last
            // wrote before the button press.
            return user.getAnbarReport(anbarReport);

        }

        @Override
        protected void onPostExecute(final ArrayList<AnbarReport> anbarReports) {
            progressBar.cancel();
            fillData(anbarReports);
            // Closing the drawer uncovers the freshly filled list.
            slide.close();
        }

    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen closes (a rotation closes it too) is cancelled and
        // its dialog closed, so neither outlives the screen.
        if (anbarInfoTask != null) {
            // cancel(true) interrupts the worker, and a cancelled task never reaches
            // onPostExecute, so no listener or fillData call runs against a closing screen.
            anbarInfoTask.cancel(true);
            anbarInfoTask.progressBar.dismiss();
        }
        if (groupNameInfoTask != null) {
            groupNameInfoTask.cancel(true);
            groupNameInfoTask.progressBar.dismiss();
        }
        if (anbarReportTask != null) {
            anbarReportTask.cancel(true);
            anbarReportTask.progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity and drops activities above it
                // instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // Called right after startActivity and finish so the slide animation replaces the
                // default transition.
                overridePendingTransition(R.anim.left_to_right, R.anim.righta);
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.anbar, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * The title is set as a SpannableString whose single span covers the whole text.
     */
    private void setActionBarTitle(String title) {
        SpannableString s = new SpannableString(title);
        s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

}
