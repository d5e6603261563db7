/*
 * Builds the app's main menu screen from a layout. It fills three message labels and may warn
 * about licence expiry, all from values held in UserInfo. A grid of menu entries opens a report
 * activity for each position, but only while UserInfo still reports days left. The static
 * openDialogMessage flag is shared by every instance, so the sliding drawer opens automatically
 * only the first time a view is created.
 */
package ir.selvelio.selvelio.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.adapters.MainMenuListAdapter;
import ir.selvelio.selvelio.model.UserInfo;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.ui.AnbarActivity;
import ir.selvelio.selvelio.ui.BankReportActivity;
import ir.selvelio.selvelio.ui.CreditorReportActivity;
import ir.selvelio.selvelio.ui.CustomerReportActivity;
import ir.selvelio.selvelio.ui.DeptorReportActivity;
import ir.selvelio.selvelio.ui.FundReportActivity;

public class MainMenuFragment extends Fragment
{
    /**
     * Static, so it persists across fragment instances for as long as the class stays loaded; it
     * is cleared after the first automatic open and never set back to true here.
     */
    public static boolean openDialogMessage = true;

    private GridView gridView;

    private TextView textViewLastUpdate;
    private TextView textViewPublicMessage;
    private TextView textViewPrivateMessage;

    private SlidingDrawer slide;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_main_menu,
                container, false);

        slide = (SlidingDrawer) rootView.findViewById(R.id.slidingDrawer);
        // Opening the drawer and clearing the flag together means later onCreateView calls, such
        // as after navigating back, leave the drawer closed.
        if (openDialogMessage)
        {
            slide.open();
            openDialogMessage = false;
        }

        textViewLastUpdate = (TextView) rootView.findViewById(R.id.txtViewLastUpdate);
        textViewPublicMessage = (TextView) rootView.findViewById(R.id.txtViewPublicMessage);
        textViewPrivateMessage = (TextView) rootView.findViewById(R.id.txtViewPrivateMessage);

        // The same typeface from MyFont is applied to all three labels before any text is set.
        textViewLastUpdate.setTypeface(MyFont.font(getActivity()));
        textViewPublicMessage.setTypeface(MyFont.font(getActivity()));
        textViewPrivateMessage.setTypeface(MyFont.font(getActivity()));

        // Each label is overwritten only when its value is non-empty, so an empty string keeps
        // whatever text the layout defines.
        if(!UserInfo.getLastUpdateDatabase().equals(""))
            textViewLastUpdate.setText("-آخرین بروزرسانی پایگاه داده : " + UserInfo.getLastUpdateDatabase());
        if(!UserInfo.getPublicMessage().equals(""))
            textViewPublicMessage.setText("پیام عمومی : \n" + UserInfo.getPublicMessage());
        if(!UserInfo.getPrivateMessage().equals(""))
            textViewPrivateMessage.setText("پیام خصوصی : \n" + UserInfo.getPrivateMessage());

        // Expiry warning is shown only on selected days before the licence runs out
        if (UserInfo.getRemindDays() == 31 || UserInfo.getRemindDays() == 30 ||
                UserInfo.getRemindDays() == 23 || UserInfo.getRemindDays() == 16 ||
                UserInfo.getRemindDays() == 9 || UserInfo.getRemindDays() == 2 ||
                UserInfo.getRemindDays() == 1 || UserInfo.getRemindDays() == 0)
        {
            // The remaining day count is prefixed to the message, e.g. 9 gives "9 ..." followed by
            // the fixed text. At 0 this warning still shows even though menu entries are blocked
            // below.
            dialogox(rootView, "تاریخ انقضاء نرم افزار!", UserInfo.getRemindDays() +
                    " روز تا اتمام تاریخ انقضاء نرم افزار شما باقی مانده است.");
        }

        gridView = (GridView) rootView.findViewById(R.id.menu_gridview);

        // The adapter is given the application context rather than the activity.
        gridView.setAdapter(new MainMenuListAdapter(getActivity().getApplicationContext()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The switch fills in the target class by grid position; positions other than 0 to
                // 5 leave the intent without one.
                Intent intent = new Intent();
                switch (position)
                {
                    case 0:
                    {
                        intent.setClass(view.getContext(), FundReportActivity.class);
                        break;
                    }
                    case 1:
                    {
                        intent.setClass(view.getContext(), BankReportActivity.class);
                        break;
                    }
                    case 2:
                    {
                        intent.setClass(view.getContext(), CustomerReportActivity.class);
                        break;
                    }
                    case 3:
                    {
                        intent.setClass(view.getContext(), AnbarActivity.class);
                        break;
                    }
                    case 4:
                    {
                        intent.setClass(view.getContext(), DeptorReportActivity.class);
                        break;
                    }
                    case 5:
                    {
                        intent.setClass(view.getContext(), CreditorReportActivity.class);
                        break;
                    }
                }

                // Navigation needs at least one remaining day: 1 opens the report, while 0 or a
                // negative count shows the expired dialog instead.
                if(UserInfo.getRemindDays() > 0)
                {
                    startActivity(intent);
                    // Called right after startActivity so the custom enter and exit animations
                    // apply to that transition.
                    getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.righta);
                }
                else
                    dialogox(rootView, "اتمام تاریخ انقضاء نرم افزار",
                            "تاریخ انقضاء نرم افزار شما به پایان رسیده است");
            }
        });

        return rootView;
    }

    /**
     * Builds and shows a titled alert on the root view's context, with a single button to close
     * it.
     */
    public void dialogox(View rootView, String title, String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(rootView.getContext());
        alert.setTitle(title);
        alert.setMessage(message);
        // The listener is empty; pressing the button only closes the dialog, and nothing else
        // reacts to it.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick (DialogInterface dialog, int whichButton){}
        });
        alert.show();
    }
}
