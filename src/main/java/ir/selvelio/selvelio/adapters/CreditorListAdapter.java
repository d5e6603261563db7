/*
 * Shows BestankarReport rows in a ListView, using the list_item_deptor layout that
 * DeptorListAdapter also uses. The caller's list is stored unchanged and read on every getCount
 * and getView call. Each row except the last gets a labelled name plus three amounts formatted
 * through Number.toSeperateNumber. The last row shows only the bare name, without its label, and
 * blanks the other fields.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.reporttype2.BestankarReport;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class CreditorListAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    private ArrayList<BestankarReport> reports;

    /**
     * The list is kept without a copy, so it must not be null. Its final element is the one
     * rendered as a name-only row.
     */
    public CreditorListAdapter(Context con, ArrayList<BestankarReport> _reports) {
        this.context = con;
        myInflater = LayoutInflater.from(con);
        this.reports = _reports;
    }

    public int getCount() {
        return reports.size();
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

        // The row is built and its four text views are cached in a ViewHolder only when there is
        // no recycled view to reuse.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.list_item_deptor, null);
            viewHolder = new ViewHolder();

            viewHolder.textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            viewHolder.textViewKarkard = (TextView) convertView.findViewById(R.id.textViewKarkard);
            viewHolder.textViewDaryaft = (TextView) convertView.findViewById(R.id.textViewDaryaft);
            viewHolder.textViewMande = (TextView) convertView.findViewById(R.id.textViewMande);

            viewHolder.textViewName.setTypeface(MyFont.font(context));
            viewHolder.textViewKarkard.setTypeface(MyFont.font(context));
            viewHolder.textViewDaryaft.setTypeface(MyFont.font(context));
            viewHolder.textViewMande.setTypeface(MyFont.font(context));

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // Clearing the three amount views matters because a recycled row may still hold amounts
        // from a regular entry. A single-element list puts its only row on this path.
        if (position == reports.size() - 1) {
            viewHolder.textViewName.setText(reports.get(position).getName());
            viewHolder.textViewKarkard.setText("");
            viewHolder.textViewDaryaft.setText("");
            viewHolder.textViewMande.setText("");
        } else {
            viewHolder.textViewName.setText("نام : " + reports.get(position).getName());
            // getBes fills the karkard view and getBed fills the daryaft view. DeptorListAdapter
            // uses the reverse order, putting getBed first.
            viewHolder.textViewKarkard.setText("مبلغ کارکرد : " + Number.toSeperateNumber(reports.get(position).getBes()));
            viewHolder.textViewDaryaft.setText("دریافت شده : " + Number.toSeperateNumber(reports.get(position).getBed()));
            // getMande is passed through Long.valueOf before grouping, so it must give a value
            // Long.valueOf accepts. If it is text, it must be a plain integer or a
            // NumberFormatException is thrown.
            viewHolder.textViewMande.setText("مانده : " + Number.toSeperateNumber(Long.valueOf(reports.get(position).getMande())));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textViewName, textViewKarkard, textViewDaryaft, textViewMande;
    }
}
