/*
 * Builds the main screen: a white action bar with a spanned title, MainMenuFragment placed in the
 * container on a first start only, and a DrawerListAdapter over the drawer list.
 */
package ir.selvelio.selvelio.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ListView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.DrawerListAdapter;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.ui.fragments.MainMenuFragment;

/**
 * Main screen after sign-in: MainMenuFragment's report grid, and the drawer list, whose entries
 * have no screens yet, so a tap on one does nothing.
 */
public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		setActionBarTitle("منوی اصلی");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar()
				.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		// This runs only on a fresh start, because after a recreate the fragment manager restores
		// the fragment itself, and adding it again would stack a second copy in the container.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new MainMenuFragment()).commit();

		ListView drawerList = (ListView) findViewById(R.id.drawerList);
		drawerList.setAdapter(new DrawerListAdapter(getApplicationContext()));
	}

	private void setActionBarTitle(String title) {
		SpannableString s = new SpannableString(title);
		s.setSpan(MyFont.font(getApplicationContext()), 0, s.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
	}
}
