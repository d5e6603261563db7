/*
 * Shows bank report entries in a ListView using the list_item_bank row layout. The constructor
 * does not keep the caller's list. It passes the list to calculateMande on a fresh BankReport and
 * keeps the list that call returns, and both getCount and getView work from that list. getView
 * treats every row except the last as a dated entry with a labelled comment, bedehkar, bestankar
 * and mande. The last row shows only its comment.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.reporttype1.BankReport;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    private ArrayList<BankReport> bankReports;

    public BankListAdapter(Context con, ArrayList<BankReport> bankModelList) {
        this.context = con;
        myInflater = LayoutInflater.from(con);
        // calculateMande must return a non-null list. The adapter's row count and the last-row
        // rule in getView both depend on the returned list, not on the one passed in.
        this.bankReports = new BankReport().calculateMande(bankModelList);
    }

    public int getCount() {
        return bankReports.size();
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

        // The layout is inflated and its views are looked up only when no recycled row is
        // supplied. The ViewHolder tag lets a recycled row reuse those references.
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

        // The last position is drawn as a comment-only row. The other four fields are cleared
        // because convertView may be a recycled regular row whose old date and amounts would
        // otherwise stay visible. In a one-element list, position 0 is also the last, so that
        // single row takes this branch.
        if (position == bankReports.size() - 1) {
            viewHolder.textViewComment.setText(bankReports.get(position).getComment());
            viewHolder.textViewDate.setText("");
            viewHolder.textViewBedehkar.setText("");
            viewHolder.textViewBestankar.setText("");
            viewHolder.textViewMande.setText("");
        } else {
            viewHolder.textViewDate.setText("تاریخ : " + bankReports.get(position).getDate());
            viewHolder.textViewComment.setText("شرح : " + bankReports.get(position).getComment());
            // bedehkar and bestankar are grouped with Number.toSeperateNumber, while mande is
            // appended exactly as getMande returns it.
            viewHolder.textViewBedehkar.setText("بدهکار : " + Number.toSeperateNumber(bankReports.get(position).getBedehkar()));
            viewHolder.textViewBestankar.setText("بستانکار : " + Number.toSeperateNumber(bankReports.get(position).getBestankar()));
            viewHolder.textViewMande.setText("مانده : " + bankReports.get(position).getMande());
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textViewDate, textViewComment, textViewBedehkar, textViewBestankar, textViewMande;
    }
}
