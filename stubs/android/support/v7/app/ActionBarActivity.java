// Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: the platform
// action bar (from the theme) stands in for the support one.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

    /**
     * This returns the platform android.app.ActionBar, unlike appcompat, whose method returns its
     * own ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
