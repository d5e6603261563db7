/*
 * Shows a customer performance report for a chosen item and date range. On start, when a
 * connection is available, CustomerInfoTask fetches item types in the background and fills the
 * spinner. Spinner picks, the date dialogs and the OK button all write into one shared
 * CustomerReport request. OK then starts CustomerReportTask, which reads that request off the UI
 * thread and passes the returned rows to fillData for display. onDestroy cancels whichever task
 * instances are still referenced and closes their progress dialogs.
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
import android.text.SpannableString;
import android.text.Spanned;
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
import ir.selvelio.selvelio.adapters.CustomerListAdapter;
import ir.selvelio.selvelio.adapters.SpinnerListAdapter;
import ir.selvelio.selvelio.model.Date;
import ir.selvelio.selvelio.model.ItemType;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.reporttype1.CustomerReport;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

public class CustomerReportActivity extends ActionBarActivity {

    private EditText editTxtFromDate, editTxtToDate;
    private Button btnOK;
    private CustomerListAdapter customerListAdapter;
    private SpinnerListAdapter spinnerListAdapter;
    private ListView reportListView;
    private Spinner spinner;
    private SlidingDrawer slide;
    /**
     * The single request object. The spinner listener sets its item code, and the OK button sets
     * its dates. CustomerReportTask reads whatever values were set last.
     */
    private CustomerReport customerReport;
    /**
     * Each field holds only the most recently started task of its kind, so that onDestroy can
     * cancel it. Starting a new task replaces the reference.
     */
    private CustomerInfoTask customerInfoTask;
    private CustomerReportTask customerReportTask;
    private TextView textViewTitleReport, textViewFromDateTitle, textViewToDateTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_report);
        initUI();

        // Created before CustomerInfoTask runs, because that task's onPostExecute writes the first
        // item code into it.
        customerReport = new CustomerReport();

        // With no connection nothing is fetched, so the spinner never gets an adapter and only the
        // toast appears.
        if (InternetConnection.isAvailable(getApplicationContext()))
            (customerInfoTask = new CustomerInfoTask()).execute();
        else {
            Toast.makeText(getApplicationContext(), "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
        }
    }

    private void initUI() {
        setActionBarTitle("عملکرد مشتری");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        slide = (SlidingDrawer) findViewById(R.id.slidingDrawer);
        // The drawer starts open, and CustomerReportTask closes it once a report has been shown.
        slide.open();

        textViewTitleReport=(TextView)findViewById(R.id.textViewTitleReport);
        textViewFromDateTitle=(TextView)findViewById(R.id.textViewFromDateTitle);
        textViewToDateTitle=(TextView)findViewById(R.id.textViewToDateTitle);
        editTxtFromDate=(EditText) findViewById(R.id.editTxtFromDate);
        editTxtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog(editTxtFromDate);
            }
        });
        editTxtToDate=(EditText) findViewById(R.id.editTxtToDate);
        editTxtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog(editTxtToDate);
            }
        });

        btnOK=(Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The date fields are read only when OK is pressed, so the request carries the
                // text as it stands at that moment, trimmed of surrounding spaces.
                customerReport.setFromDate(editTxtFromDate.getText().toString().trim());
                customerReport.setToDate(editTxtToDate.getText().toString().trim());

                // Every press starts a new task and overwrites customerReportTask, so if OK is
                // pressed twice only the second task is the one onDestroy can reach.
                if (InternetConnection.isAvailable(getApplicationContext()))
                    (customerReportTask = new CustomerReportTask()).execute();
                else
                    Toast.makeText(getApplicationContext(), "اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();

            }
        });

        textViewTitleReport.setTypeface(MyFont.font(getApplicationContext()));
        textViewFromDateTitle.setTypeface(MyFont.font(getApplicationContext()));
        textViewToDateTitle.setTypeface(MyFont.font(getApplicationContext()));
        btnOK.setTypeface(MyFont.font(getApplicationContext()));

    }

    /**
     * Shows the fetched rows. The summary row is a fresh CustomerReport whose comment is the value
     * setMande returns for the list, and it is computed before the row is added. For example,
     * three fetched rows become four, with the summary last. An empty list stays empty and gets
     * the toast instead. A new adapter is built on each call, replacing any earlier results.
     */
    public void fillData(ArrayList<CustomerReport> customerReports) {
        // a summary row is appended at the end of a non-empty list
        if (customerReports.size() != 0){
            CustomerReport mande = new CustomerReport();
            mande.setComment(mande.setMande(customerReports));
            customerReports.add(mande);
        }
        reportListView = (ListView) findViewById(R.id.listViewReport);
        customerListAdapter = new CustomerListAdapter(getApplicationContext(), customerReports);
        reportListView.setAdapter(customerListAdapter);
        if (customerReports.size() == 0)
            Toast.makeText(getApplicationContext(), "آیتمی وجود ندارد", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen closes (a rotation closes it too) is cancelled and
        // its dialog closed, so neither outlives the screen.
        if (customerInfoTask != null) {
            customerInfoTask.cancel(true);
            // progressBar is assigned in onPreExecute, which runs as soon as execute is called, so
            // any task stored in these fields has a dialog to dismiss.
            customerInfoTask.progressBar.dismiss();
        }
        if (customerReportTask != null) {
            customerReportTask.cancel(true);
            customerReportTask.progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // CLEAR_TOP brings an existing MainActivity forward and removes the screens above
                // it, instead of stacking a new copy. finish then closes this screen, and the
                // slide animation plays.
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
     * Wraps the title in a span covering every character, using the app font, so the action bar
     * draws the title in that font.
     */
    private void setActionBarTitle(String title) {
        SpannableString s = new SpannableString(title);
        s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    /**
     * Fetches the item types that populate the report spinner.
     */
    public class CustomerInfoTask extends AsyncTask<Void, Void, ArrayList<ItemType>>{

        private ProgressDialog progressBar;
        private User user = new User();

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(CustomerReportActivity.this, "", "loading...");
            // Not cancelable, so the user cannot dismiss the dialog mid-load. It closes only in
            // onPostExecute or in onDestroy.
            progressBar.setCancelable(false);
        }

        @Override
        protected ArrayList<ItemType> doInBackground(Void... arg0) {
            return user.getCustomerInfo();
        }

        @Override
        protected void onPostExecute(final ArrayList<ItemType> itemTypes) {
            progressBar.cancel();

            // Presets the first item's code so the request has an item before the user picks one.
            // An empty list throws here; the exception is caught and printed, and the item code
            // stays unset.
            try {
                customerReport.setItemCode(itemTypes.get(0).getCode());
            }catch (Exception e){
                e.printStackTrace();
            }

            spinner = (Spinner) findViewById(R.id.spinnerReport);
            // The selected position i indexes itemTypes directly, which relies on the adapter
            // listing the items in the same order as the list.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    customerReport.setItemCode(itemTypes.get(i).getCode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }

            });
            spinnerListAdapter = new SpinnerListAdapter(getApplicationContext(), itemTypes);
            spinner.setAdapter(spinnerListAdapter);
        }

    }

    public class CustomerReportTask extends AsyncTask<Void, Void, ArrayList<CustomerReport>>{

        private ProgressDialog progressBar;
        private User user = new User();

        @Override
        protected void onPreExecute() {
            Log.d("start thread", "start");
            progressBar = ProgressDialog.show(CustomerReportActivity.this, "", "loading...");
            progressBar.setCancelable(false);
        }

        @Override
        protected ArrayList<CustomerReport> doInBackground(Void... arg0) {
            // Runs on the background thread and reads the shared request, with the dates and item
            // code as they were set before execute.
            return user.getCustomerReport(customerReport);
        }

        @Override
        protected void onPostExecute(final ArrayList<CustomerReport> customerReports) {
            progressBar.cancel();

            fillData(customerReports);
            // The drawer closes only after the list is filled, uncovering the results.
            slide.close();

        }

    }


    /**
     * Opens a dialog with year, month and day spinners backed by one Date object. Each selection
     * maps its spinner position to a value through Date and stores it. OK writes date.toDate()
     * into the field that opened the dialog, then dismisses it. Leaving the dialog any other way
     * leaves the field unchanged.
     */
    public void dateDialog(final EditText editTextDate) {
        final Dialog dialog = new Dialog(CustomerReportActivity.this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date);

        // A new Date for each dialog, so picks from an earlier dialog are not carried over.
        final Date date = new Date();
        final Button okBtn = (Button) dialog.findViewById(R.id.btnOK);

        Spinner spinnerYear = (Spinner) dialog.findViewById(R.id.spinnerYear);
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                date.setYear(date.getYear(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The year, month and day adapters are built from Date's own lists, so position i in each
        // spinner matches what getYear(i), getMonth(i) and getDay(i) look up.
        SpinnerListAdapter yearAdapter = new SpinnerListAdapter(getApplicationContext(), date.getYears());
        spinnerYear.setAdapter(yearAdapter);

        Spinner spinnerMonth = (Spinner) dialog.findViewById(R.id.spinnerMonth);
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                date.setMonth(date.getMonth(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        SpinnerListAdapter monthAdapter = new SpinnerListAdapter(getApplicationContext(), date.getMonths());
        spinnerMonth.setAdapter(monthAdapter);

        Spinner spinnerDay = (Spinner) dialog.findViewById(R.id.spinnerDay);
        spinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                date.setDay(date.getDay(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        SpinnerListAdapter dayAdapter = new SpinnerListAdapter(getApplicationContext(), date.getDays());
        spinnerDay.setAdapter(dayAdapter);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextDate.setText(date.toDate());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
