/*
 * Builds MainActivity after setting UserInfo as a sign-in would. It then checks the grid and
 * drawer rows against the holder classes and the message texts against the values set. It also
 * checks the expiry dialogs that a remind-days value of 0 brings.
 */
package ir.selvelio.selvelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.menu.DrawerMenuHolder;
import ir.selvelio.selvelio.menu.MainMenuHolder;
import ir.selvelio.selvelio.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void signedIn() {
        // As a sign-in leaves it; the server always answers 0 days.
        UserInfo.setLastUpdateDatabase("1399/06/30");
        UserInfo.setPublicMessage("public");
        UserInfo.setPrivateMessage("private");
        // With 0 days, the screen shows its expiry dialog as it starts, and the second test reads
        // that dialog.
        UserInfo.setRemindDays(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsTheReportsTheDrawerAndTheMessages() {
        GridView grid = activity.findViewById(R.id.menu_gridview);
        MainMenuHolder reports = new MainMenuHolder();
        // Six report entries and five drawer entries. Each row's text must equal the holder's name
        // at the same index, so both lists keep the holder's order.
        assertEquals(6, grid.getCount());
        for (int i = 0; i < 6; i++)
            assertEquals(reports.getMenuItemName(i), Session.row(grid, i));

        ListView drawer = activity.findViewById(R.id.drawerList);
        DrawerMenuHolder entries = new DrawerMenuHolder();
        assertEquals(5, drawer.getCount());
        for (int i = 0; i < 5; i++)
            assertEquals(entries.getMenuItemName(i), Session.row(drawer, i));

        // Each text is a fixed label followed by the UserInfo value set above.
        assertEquals("-آخرین بروزرسانی پایگاه داده : 1399/06/30", text(R.id.txtViewLastUpdate));
        assertEquals("پیام عمومی : \npublic", text(R.id.txtViewPublicMessage));
        assertEquals("پیام خصوصی : \nprivate", text(R.id.txtViewPrivateMessage));
    }

    @Test
    public void expiredLicenceWarnsAndOpensNoReport() {
        // The first dialog checked is the one shown as the screen starts, before any tap.
        assertEquals("تاریخ انقضاء نرم افزار!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        GridView grid = activity.findViewById(R.id.menu_gridview);
        // Tapping the first report while expired shows a second dialog and starts no activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("اتمام تاریخ انقضاء نرم افزار", shadowOf(expired).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
