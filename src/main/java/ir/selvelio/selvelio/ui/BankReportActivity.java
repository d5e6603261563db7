/*
 * Shows a bank report screen in two background loads. First, onCreate fetches a list of item types
 * into a spinner, and each selection writes that item's code into the shared bankReport request.
 * The date fields open a picker dialog that writes a date string back into the field. The OK
 * button copies both dates into the same request and runs a second load. That load's rows are
 * listed with one summary row added, and the filter drawer is then closed. Each load starts only
 * after InternetConnection reports a connection; otherwise a long toast is shown instead.
 */
package ir.selvelio.selvelio.ui;

import android.app.Dialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.BankListAdapter;
import ir.selvelio.selvelio.adapters.SpinnerListAdapter;
import ir.selvelio.selvelio.model.ItemType;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.reporttype1.BankReport;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

public class BankReportActivity extends ActionBarActivity {
    private BankListAdapter bankListAdapter;
    private SpinnerListAdapter spinnerListAdapter;
    /**
     * Single request object shared by the spinner listener, the OK button and BankReportTask; it
     * gathers item code and both dates and is passed whole to getBankReport.
     */
    private BankReport bankReport;
    private BankInfoTask bankInfoTask;
    /**
     * Each OK tap replaces this reference, so onDestroy can only reach the most recent report
     * task.
     */
    private BankReportTask bankReportTask;
    private ListView reportListView;
    private Spinner spinner;
    private TextView textViewTitleReport;
    private TextView textViewFromDateTitle;
    private TextView textViewToDateTitle;
    private EditText editTxtFromDate;
    private EditText editTxtToDate;
    private SlidingDrawer slide;
    private Button btnOK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_report);
        initUI();
        // Created before the item-type load starts, so the spinner listener set in
        // BankInfoTask.onPostExecute always has a request to write into.
        bankReport = new BankReport();

        // Without a connection the item types never load, so the spinner stays empty and no item
        // code is ever set on the request.
        if (InternetConnection.isAvailable(getApplicationContext())) {
            (bankInfoTask = new BankInfoTask()).execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * init UI
     */
    private void initUI() {

        setActionBarTitle("عملکرد بانک");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        slide = (SlidingDrawer) findViewById(R.id.slidingDrawer);
        // The drawer starts open so the filter form is visible; BankReportTask closes it once
        // results arrive.
        slide.open();
        textViewTitleReport = (TextView) findViewById(R.id.textViewTitleReport);
        textViewFromDateTitle = (TextView) findViewById(R.id.textViewFromDateTitle);
        textViewToDateTitle = (TextView) findViewById(R.id.textViewToDateTitle);

        editTxtFromDate = (EditText) findViewById(R.id.editTxtFromDate);
        editTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog(editTxtFromDate);
            }
        });
        editTxtToDate = (EditText) findViewById(R.id.editTxtToDate);
        editTxtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog(editTxtToDate);
            }
        });

        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read and trimmed at tap time, so an untouched field stores an empty
                // string rather than null.
                bankReport.setFromDate(editTxtFromDate.getText().toString().trim());
                bankReport.setToDate(editTxtToDate.getText().toString().trim());

                // Every tap with a connection starts a new task, even while an earlier one is
                // still running.
                if (InternetConnection.isAvailable(getApplicationContext())) {
                    (bankReportTask = new BankReportTask()).execute();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
                }
            }
        });

        textViewTitleReport.setTypeface(MyFont.font(getApplicationContext()));
        textViewFromDateTitle.setTypeface(MyFont.font(getApplicationContext()));
        textViewToDateTitle.setTypeface(MyFont.font(getApplicationContext()));
        btnOK.setTypeface(MyFont.font(getApplicationContext()));
    }

    /**
     * fill data
     *
     * @param reports
     */
    public void fillData(ArrayList<BankReport> reports) {


        // A non-empty result gets one extra row appended. It is a fresh BankReport whose comment
        // is the value setMande returns for the full list, so it is computed from the server rows
        // before being added. Example: 3 rows in, 4 rows shown.
        if (reports.size() != 0) {

            // This local shadows the bankReport field; the shared request is left untouched.
            BankReport bankReport = new BankReport();
            bankReport.setComment(bankReport.setMande(reports));
            reports.add(bankReport);
        }

        // A new adapter is built on every call, so a later report replaces the earlier list
        // instead of adding to it.
        reportListView = (ListView) findViewById(R.id.listViewReport);
        bankListAdapter = new BankListAdapter(getApplicationContext(), reports);
        reportListView.setAdapter(bankListAdapter);

        // Checked after the append, so the toast only appears when the server returned no rows at
        // all.
        if (reports.size() == 0) {
            Toast.makeText(getApplicationContext(),
                    "آیتمی وجود ندارد", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        // A load still running when the screen closes (a rotation closes it too) is cancelled and
        // its dialog closed, so neither outlives the screen.
        if (bankInfoTask != null) {
            bankInfoTask.cancel(true);
            bankInfoTask.progressBar.dismiss();
        }
        if (bankReportTask != null) {
            bankReportTask.cancel(true);
            bankReportTask.progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // The home arrow opens MainActivity with CLEAR_TOP, so an existing instance is reused
            // and activities above it are cleared. This screen then finishes with a custom slide
            // animation. Any other item goes to the superclass.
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
        // The object from MyFont is attached as a span from index 0 to the title's length,
        // covering every character.
        s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    /**
     * date dialog
     */
    public void dateDialog(final EditText editTextDate) {
        // Each call builds a new title-less dialog with its own Date holder, which the three
        // spinners fill as selections change; nothing is written to the field until OK is pressed.
        final Dialog dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date);

        final ir.selvelio.selvelio.model.Date date = new ir.selvelio.selvelio.model.Date();
        Button okBtn = (Button) dialog.findViewById(R.id.btnOK);

        Spinner spinnerYear = (Spinner) dialog.findViewById(R.id.spinnerYear);
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is turned back into a value through the same Date object that
                // supplied the list, so list order and getYear(position) must agree; month and day
                // below follow the same rule.
                date.setYear(date.getYear(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SpinnerListAdapter yearAdapter = new SpinnerListAdapter(getApplicationContext(), date.getYears());
        // The listener is set before the adapter, so the spinner's initial selection reaches it
        // and the holder gets a first year without a tap.
        spinnerYear.setAdapter(yearAdapter);

        Spinner spinnerMonth = (Spinner) dialog.findViewById(R.id.spinnerMonth);
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                date.setMonth(date.getMonth(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SpinnerListAdapter monthAdapter = new SpinnerListAdapter(getApplicationContext(), date.getMonths());
        spinnerMonth.setAdapter(monthAdapter);

        Spinner spinnerDay = (Spinner) dialog.findViewById(R.id.spinnerDay);
        spinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                date.setDay(date.getDay(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SpinnerListAdapter dayAdapter = new SpinnerListAdapter(getApplicationContext(), date.getDays());
        spinnerDay.setAdapter(dayAdapter);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK writes the formatted date; closing the dialog any other way leaves the
                // field unchanged.
                editTextDate.setText(date.toDate());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches the item types for the spinner; the progress dialog is created in onPreExecute and
     * closed in onPostExecute or by onDestroy.
     */
    public class BankInfoTask extends AsyncTask<Void, Void, ArrayList<ItemType>> {

        private ProgressDialog progressBar;
        private User user;

        public BankInfoTask() {
            user = new User();
        }

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(BankReportActivity.this, "", "loading...");
            // Back cannot dismiss the dialog, so the screen stays blocked until the load finishes
            // or the activity is destroyed.
            progressBar.setCancelable(false);
        }

        @Override
        protected ArrayList<ItemType> doInBackground(Void... params) {
            // Runs on a worker thread; the list is handed to onPostExecute on the UI thread.
            return user.getBankInfo();
        }

        @Override
        protected void onPostExecute(final ArrayList<ItemType> itemTypes) {
            progressBar.cancel();
            spinner = (Spinner) findViewById(R.id.spinnerReport);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // itemTypes is the same list given to the adapter, so the position maps
                    // directly to the chosen item, and the initial selection sets the first item's
                    // code without a tap.
                    bankReport.setItemCode(itemTypes.get(position).getCode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerListAdapter = new SpinnerListAdapter(getApplicationContext(), itemTypes
            );
            spinner.setAdapter(spinnerListAdapter);
        }
    }

    public class BankReportTask extends AsyncTask<Void, Void, ArrayList<BankReport>> {

        private ProgressDialog progressBar;
        private User user;

        public BankReportTask() {
            user = new User();
        }

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(BankReportActivity.this, "", "loading...");
            progressBar.setCancelable(false);
        }

        @Override
        protected ArrayList<BankReport> doInBackground(Void... params) {
            // Reads the shared request on the worker thread; its dates were set on the UI thread
            // just before execute.
            return user.getBankReport(bankReport);
        }

        @Override
        protected void onPostExecute(ArrayList<BankReport> bankReports) {
            progressBar.cancel();
            fillData(bankReports);
            // Closing the drawer uncovers the result list.
            slide.close();

        }
    }


}
