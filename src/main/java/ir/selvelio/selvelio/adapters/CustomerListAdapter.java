/*
 * Shows customer report entries in a ListView using the list_item_bank layout. Rows are built the
 * same way as in BankListAdapter. The constructor hands the caller's list to calculateMande on a
 * new CustomerReport and keeps only the list that call returns, which drives both the row count
 * and getView. Each row except the last shows a date, a comment and three labelled amounts. The
 * last row shows its comment alone, with no label.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.reporttype1.CustomerReport;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class CustomerListAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    private ArrayList<CustomerReport> customerReports;

    public CustomerListAdapter(Context con, ArrayList<CustomerReport> customerModelList) {
        this.context = con;
        myInflater = LayoutInflater.from(con);
        // The adapter never refers to customerModelList again. Any change the caller makes to it
        // later is not seen, unless calculateMande returns that same list object.
        this.customerReports = new CustomerReport().calculateMande(customerModelList);
    }

    public int getCount() {
        return customerReports.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // The first time a row is built, its five text views are found and given the font. The
        // ViewHolder tag then carries them to every later reuse of that row.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.list_item_bank, null);
            viewHolder = new ViewHolder();

            viewHolder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
            viewHolder.textViewComment = (TextView) convertView.findViewById(R.id.textViewComment);
            viewHolder.textViewBedehkar = (TextView) convertView.findViewById(R.id.textViewBedehkar);
            viewHolder.textViewBestankar = (TextView) convertView.findViewById(R.id.textViewBestankar);
            viewHolder.textViewMande = (TextView) convertView.findViewById(R.id.textViewMande);

            viewHolder.textViewDate.setTypeface(MyFont.font(context));
            viewHolder.textViewComment.setTypeface(MyFont.font(context));
            viewHolder.textViewBedehkar.setTypeface(MyFont.font(context));
            viewHolder.textViewBestankar.setTypeface(MyFont.font(context));
            viewHolder.textViewMande.setTypeface(MyFont.font(context));

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // The final element of the computed list gets a comment-only row. The date, bedehkar,
        // bestankar and mande views are set to empty text so that a recycled row drops whatever an
        // earlier regular entry left there. For a list of one element, that element is both first
        // and last and takes this path.
        if (position == customerReports.size() - 1) {
            viewHolder.textViewComment.setText(customerReports.get(position).getComment());
            viewHolder.textViewDate.setText("");
            viewHolder.textViewBedehkar.setText("");
            viewHolder.textViewBestankar.setText("");
            viewHolder.textViewMande.setText("");
        } else {
            viewHolder.textViewDate.setText("تاریخ : " + customerReports.get(position).getDate());
            viewHolder.textViewComment.setText("شرح : " + customerReports.get(position).getComment());
            // Only bedehkar and bestankar are digit-grouped by Number.toSeperateNumber. mande on
            // the next line is appended to its label unformatted.
            viewHolder.textViewBedehkar.setText("بدهکار : " + Number.toSeperateNumber(customerReports.get(position).getBedehkar()));
            viewHolder.textViewBestankar.setText("بستانکار : " + Number.toSeperateNumber(customerReports.get(position).getBestankar()));
            viewHolder.textViewMande.setText("مانده : " + customerReports.get(position).getMande());
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textViewDate, textViewComment, textViewBedehkar, textViewBestankar, textViewMande;
    }
}
