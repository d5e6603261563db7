/*
 * Shows SandoghReport entries in a ListView using the list_item_bank layout, in the same way as
 * BankListAdapter. The constructor runs the caller's list through calculateMande on a new
 * SandoghReport and keeps the returned list, which sets the row count and feeds getView. Every row
 * except the last shows a labelled date, comment, bedehkar, bestankar and mande. The last row
 * shows only its comment.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.reporttype1.SandoghReport;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class FundListAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    private ArrayList<SandoghReport> sandoghReports;

    public FundListAdapter(Context con, ArrayList<SandoghReport> sandoghModelList) {
        this.context = con;
        myInflater = LayoutInflater.from(con);
        // calculateMande has to return a non-null list. Its last element is the one getView later
        // draws as a comment-only row.
        this.sandoghReports = new SandoghReport().calculateMande(sandoghModelList);
    }

    public int getCount() {
        return sandoghReports.size();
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

        // A row is inflated, searched for its five text views and given the font only when no
        // recycled view is passed. Later calls read the cached views from the ViewHolder tag.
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

        // The last position shows only the comment, without a label. Empty text is written to the
        // other four views because a recycled row may still show a regular entry's date and
        // amounts. With one element in the list, that element is drawn this way.
        if (position == sandoghReports.size() - 1) {
            viewHolder.textViewComment.setText(sandoghReports.get(position).getComment());
            viewHolder.textViewDate.setText("");
            viewHolder.textViewBedehkar.setText("");
            viewHolder.textViewBestankar.setText("");
            viewHolder.textViewMande.setText("");
        } else {
            viewHolder.textViewDate.setText("تاریخ : " + sandoghReports.get(position).getDate());
            viewHolder.textViewComment.setText("شرح : " + sandoghReports.get(position).getComment());
            // bedehkar and bestankar go through Number.toSeperateNumber for digit grouping. mande
            // is appended to its label exactly as getMande returns it.
            viewHolder.textViewBedehkar.setText("بدهکار : " + Number.toSeperateNumber(sandoghReports.get(position).getBedehkar()));
            viewHolder.textViewBestankar.setText("بستانکار : " + Number.toSeperateNumber(sandoghReports.get(position).getBestankar()));
            viewHolder.textViewMande.setText("مانده : " + sandoghReports.get(position).getMande());
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textViewDate, textViewComment, textViewBedehkar, textViewBestankar, textViewMande;
    }
}
