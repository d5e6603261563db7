/*
 * Helpers for Robolectric UI tests. startServer starts the local ReportServer at most once per JVM
 * and records its URL in the report.server.url system property. signIn starts that server and then
 * stores the database name from logIn, along with the credentials, in UserInfo. cutNetwork clears
 * the shadow ConnectivityManager's active network, and row flattens one adapter row into text.
 */
package ir.selvelio.selvelio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import ir.selvelio.selvelio.model.User;
import ir.selvelio.selvelio.model.UserInfo;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

import java.io.IOException;

/**
 * Test helpers: the report server stand-in, started once a run, a sign-in as LoginActivity makes
 * it, no network, and an adapter's row as it shows it.
 */
public class Session {

    public static void startServer() throws IOException {
        // The property also serves as the run-once guard: once it is set, later calls neither
        // start another server nor change the URL.
        if (System.getProperty("report.server.url") == null)
            System.setProperty("report.server.url",
                    "http://127.0.0.1:" + ReportServer.start(0).getAddress().getPort() + "/");
    }

    static void signIn(String username, String password) throws IOException {
        // The server must be up before logIn sends its request.
        startServer();
        UserInfo.setDatabaseName(new User().logIn(username, password));
        UserInfo.setUsername(username);
        UserInfo.setPassword(password);
    }

    static void cutNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the shadow's active network makes getActiveNetworkInfo return null, so the app
        // sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The row's non-empty texts, joined by " | ". */
    static String row(AdapterView<?> list, int position) {
        StringBuilder texts = new StringBuilder();
        // A null convertView makes the adapter build a fresh row view, with the list as its
        // parent.
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        // The walk is depth-first with children in index order, so texts follow the view tree.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
