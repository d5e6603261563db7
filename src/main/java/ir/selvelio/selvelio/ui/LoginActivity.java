/*
 * Signs a user in. The login button, if a connection is available, starts LoginTask with the
 * trimmed username and password; the task calls User.logIn off the UI thread behind a
 * non-cancelable progress dialog. A non-empty result is stored with the credentials in UserInfo
 * and the app moves to MainActivity; an empty result shows an error toast and leaves the form in
 * place.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.UserInfo;
import ir.selvelio.selvelio.setting.InternetConnection;
import ir.selvelio.selvelio.setting.MyFont;

public class LoginActivity extends ActionBarActivity {

	private EditText editTxtUsername, editTxtPassword;
	private Button btnLogin;
	/**
	 * Each press starts a new task and replaces this reference, so onDestroy reaches only the
	 * latest one.
	 */
	private LoginTask loginTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initUI();
	}

	private void initUI() {
		setActionBarTitle("ورود کاربر");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar()
				.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		editTxtUsername = (EditText) findViewById(R.id.editTxtUsername);
		editTxtPassword = (EditText) findViewById(R.id.editTxtPassword);

		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (InternetConnection.isAvailable(getApplicationContext()))
					(loginTask = new LoginTask(editTxtUsername.getText().toString().trim(),
							editTxtPassword.getText().toString().trim()))
							.execute();
				else
					Toast.makeText(getApplicationContext(),
							"اتصال اینترنت شما برقرار نیست", Toast.LENGTH_LONG)
							.show();
			}
		});

		btnLogin.setTypeface(MyFont.font(getApplicationContext()));
	}

	@Override
	protected void onDestroy() {
		// A sign-in still running when the screen closes (a rotation closes it too) is cancelled and
		// its dialog closed, so neither outlives the screen.
		if (loginTask != null) {
			loginTask.cancel(true);
			loginTask.progressBar.dismiss();
		}
		super.onDestroy();
	}

	private void setActionBarTitle(String title) {
		SpannableString s = new SpannableString(title);
		s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
	}

	/**
	 * Runs one sign-in attempt with the credentials captured when the button was pressed.
	 */
	public class LoginTask extends AsyncTask<Void, Void, String> {

		private String username, password;
		private User user;

		public LoginTask(String username, String password) {
			this.username = username;
			this.password = password;
			this.user = new User();
		}

		private ProgressDialog progressBar;

		@Override
		protected void onPreExecute() {
			Log.d("start thread", "start");
			progressBar = ProgressDialog.show(LoginActivity.this, "",
					"loading...");
			progressBar.setCancelable(false);
		}

		@Override
		protected String doInBackground(Void... params) {
			// The credentials were copied in the constructor, so edits to the fields after the
			// press do not affect this attempt.
			return user.logIn(username, password);
		}

		@Override
		protected void onPostExecute(String result) {
			// Concatenating with an empty string passes Log.d a String even when result is null.
			Log.d("end thread", result + "");
			progressBar.cancel();
			// An empty string is the failure signal; any other value is treated as the database
			// name for this user.
			if (result.equals("")) {
				Toast.makeText(getApplicationContext(),
						"نام کاربری یا کلمه عبور اشتباه است", Toast.LENGTH_SHORT)
						.show();
			} else {
				// UserInfo is filled before MainActivity starts, so the next screen can read the
				// database name and credentials.
				UserInfo.setDatabaseName(result);
				UserInfo.setUsername(username);
				UserInfo.setPassword(password);
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP together with finish means the login screen is not left
				// on the back stack behind MainActivity.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.right_to_left, R.anim.righta);
			}
		}
	}

}
