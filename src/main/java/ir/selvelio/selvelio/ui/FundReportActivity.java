/*
 * Lets a user choose an item and a date range, then lists the fund report rows that
 * User.getFundReport returns. On creation, if a connection is available, FundInfoTask loads the
 * items into the spinner, and choosing an item writes its code into the shared sandoghReport. The
 * date fields open dateDialog. The OK button copies both dates into the same sandoghReport and
 * starts FundReportTask, which sends it. That task's result goes through fillData into the list
 * and closes the sliding drawer, so sandoghReport must be filled before the report task starts.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.FundListAdapter;
import ir.selvelio.selvelio.adapters.SpinnerListAdapter;
import ir.selvelio.selvelio.model.Date;
import ir.selvelio.selvelio.model.ItemType;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.reporttype1.SandoghReport;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

public class FundReportActivity extends ActionBarActivity {

	private EditText editTxtFromDate, editTxtToDate;
	private Button btnOK;
	private Spinner spinner;
	private TextView textViewTitleReport, textViewFromDateTitle,
			textViewToDateTitle;
	private ListView reportListView;
	private SlidingDrawer slide;
	private SpinnerListAdapter spinnerListAdapter;
	private FundListAdapter fundListAdapter;
	/**
	 * Request object built up across the screen: the item code comes from the spinner and the
	 * dates from the OK button, and the whole object is handed to getFundReport.
	 */
	private SandoghReport sandoghReport;
	/**
	 * The task fields stay null until their task is first started and hold only the most recently
	 * started task, so onDestroy can reach it.
	 */
	private FundInfoTask fundInfoTask;
	private FundReportTask fundReportTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_report);
		initUI();
		// Created after initUI, which is fine because the listeners set up there only touch
		// sandoghReport when the user acts.
		sandoghReport = new SandoghReport();
		// The item list is loaded only here, so if there is no connection at launch the spinner
		// stays empty for the life of the screen.
		if (InternetConnection.isAvailable(getApplicationContext()))
			(fundInfoTask = new FundInfoTask()).execute();
		else
			Toast.makeText(getApplicationContext(),
					"اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG).show();
	}

	private void initUI() {
		setActionBarTitle("عملکرد صندوق");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar()
				.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		slide = (SlidingDrawer) findViewById(R.id.slidingDrawer);
		// Opened at start so the filter form shows first; FundReportTask closes it to reveal the
		// results.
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
				// The dates are read, trimmed, at the moment of the press, whether dateDialog
				// wrote them or the user typed them.
				sandoghReport.setFromDate(editTxtFromDate.getText().toString()
						.trim());
				sandoghReport.setToDate(editTxtToDate.getText().toString()
						.trim());
				if (InternetConnection.isAvailable(getApplicationContext()))
					(fundReportTask = new FundReportTask()).execute();
				else
					Toast.makeText(getApplicationContext(),
							"اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG)
							.show();
			}
		});

		textViewTitleReport.setTypeface(MyFont.font(getApplicationContext()));
		textViewFromDateTitle
				.setTypeface(MyFont.font(getApplicationContext()));
		textViewToDateTitle.setTypeface(MyFont.font(getApplicationContext()));
		btnOK.setTypeface(MyFont.font(getApplicationContext()));

	}

	/**
	 * Loads the item list off the UI thread and wires it into the report spinner.
	 */
	public class FundInfoTask extends
			AsyncTask<Void, Void, ArrayList<ItemType>> {

		private User user;

		public FundInfoTask() {
			user = new User();
		}

		private ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {
			Log.d("start thread", "start");
			progressBar = ProgressDialog.show(FundReportActivity.this, "",
					"loading...");
			// Not cancelable, so the back key cannot dismiss the dialog while the load runs; it is
			// closed in onPostExecute or onDestroy.
			progressBar.setCancelable(false);
		}

		@Override
		protected ArrayList<ItemType> doInBackground(Void... params) {
			return user.getFundInfo();
		}

		@Override
		protected void onPostExecute(final ArrayList<ItemType> itemTypes) {
			progressBar.cancel();
			// The spinner field is assigned only here, so it stays null until the item list has
			// arrived.
			spinner = (Spinner) findViewById(R.id.spinnerReport);
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The position indexes itemTypes directly, which relies on SpinnerListAdapter
					// showing the list in the same order; choosing the third row stores
					// itemTypes.get(2).getCode().
					sandoghReport.setItemCode(itemTypes.get(position).getCode());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			spinnerListAdapter = new SpinnerListAdapter(getApplicationContext(),
					itemTypes);
			spinner.setAdapter(spinnerListAdapter);
		}
	}

	/**
	 * Shows year, month and day spinners in a dialog and writes the chosen date into the given
	 * field when OK is pressed.
	 */
	public void dateDialog(EditText editTxtDate) {
		final Dialog dialog = new Dialog(FundReportActivity.this, 0);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_date);

		// Holds the three parts chosen so far; each spinner listener turns its position into a
		// value through getYear, getMonth or getDay, and toDate formats the result.
		final Date date = new Date();

		Button okBtn = (Button) dialog.findViewById(R.id.btnOK);

		Spinner spinnerYear = (Spinner) dialog.findViewById(R.id.spinnerYear);
		spinnerYear.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				date.setYear(date.getYear(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		SpinnerListAdapter yearAdapter = new SpinnerListAdapter(
				getApplicationContext(), date.getYears());
		spinnerYear.setAdapter(yearAdapter);

		Spinner spinnerMonth = (Spinner) dialog.findViewById(R.id.spinnerMonth);
		spinnerMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				date.setMonth(date.getMonth(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		SpinnerListAdapter monthAdapter = new SpinnerListAdapter(
				getApplicationContext(), date.getMonths());
		spinnerMonth.setAdapter(monthAdapter);

		Spinner spinnerDay = (Spinner) dialog.findViewById(R.id.spinnerDay);
		spinnerDay.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				date.setDay(date.getDay(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		SpinnerListAdapter dayAdapter = new SpinnerListAdapter(
				getApplicationContext(), date.getDays());
		spinnerDay.setAdapter(dayAdapter);

		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes into whichever field was passed in, so one dialog serves both the from
				// and the to date.
				editTxtDate.setText(date.toDate());
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Attaches the font object as a span over the whole title, from index 0 to its length, before
	 * setting it on the action bar.
	 */
	private void setActionBarTitle(String title) {
		SpannableString s = new SpannableString(title);
		s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
	}

	@Override
	protected void onDestroy() {
		// A load still running when the screen closes (a rotation closes it too) is cancelled and
		// its dialog closed, so neither outlives the screen.
		if (fundInfoTask != null) {
			fundInfoTask.cancel(true);
			fundInfoTask.progressBar.dismiss();
		}
		if (fundReportTask != null) {
			fundReportTask.cancel(true);
			fundReportTask.progressBar.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;

		switch (item.getItemId()) {

		// Up goes to MainActivity; FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
		// existing MainActivity instead of stacking a new one, and finish drops this screen.
		case android.R.id.home:
			Intent intent = new Intent(FundReportActivity.this,
					MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.left_to_right, R.anim.righta);

			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * Sends sandoghReport off the UI thread and shows the returned rows.
	 */
	public class FundReportTask extends
			AsyncTask<Void, Void, ArrayList<SandoghReport>> {

		private User user;

		public FundReportTask() {
			user = new User();
		}

		private ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {
			Log.d("start thread", "start");
			progressBar = ProgressDialog.show(FundReportActivity.this, "",
					"loading...");
			progressBar.setCancelable(false);
		}

		@Override
		protected ArrayList<SandoghReport> doInBackground(Void... params) {
			// sandoghReport is read on the background thread, while the spinner on the UI thread
			// can still change its item code.
			return user.getFundReport(sandoghReport);
		}

		@Override
		protected void onPostExecute(final ArrayList<SandoghReport> reports) {
			progressBar.cancel();
			fillData(reports);
			// The drawer is closed only after the list is filled, so the results are what comes
			// into view.
			slide.close();
		}
	}

	/**
	 * Appends one summary row to a non-empty result and binds the list to the adapter.
	 */
	public void fillData(ArrayList<SandoghReport> reports) {
		if (reports.size() != 0) {
			SandoghReport report = new SandoghReport();
			// The value setMande returns becomes the summary row's comment; the row is appended
			// afterwards, so setMande sees only the fetched rows. Five fetched rows give six
			// shown.
			report.setComment(report.setMande(reports));
			reports.add(report);
		}

		reportListView = (ListView) findViewById(R.id.listViewReport);
		fundListAdapter = new FundListAdapter(getApplicationContext(), reports);
		reportListView.setAdapter(fundListAdapter);

		// The size is checked after the append, and a row is added only when the list was
		// non-empty, so zero here means nothing came back; the list is still bound, which clears
		// any earlier results.
		if (reports.size() == 0)
			Toast.makeText(getApplicationContext(), "آیتمی وجود ندارد",
					Toast.LENGTH_LONG).show();
	}
}
