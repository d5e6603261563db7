/*
 * Shows BedehkarReport rows in a ListView using the list_item_deptor row layout. The caller's list
 * is stored as given and read on each call. getView caches each new row's four text views in a
 * ViewHolder. Every row except the last shows a labelled name and three amounts grouped by
 * Number.toSeperateNumber. The last row shows only the unlabelled name.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.reporttype2.BedehkarReport;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class DeptorListAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    private ArrayList<BedehkarReport> reports;

    /**
     * No copy is made, so a null list would make getCount throw, and later edits by the caller
     * show up on the next redraw.
     */
    public DeptorListAdapter(Context con, ArrayList<BedehkarReport> _reports) {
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

        // Inflation and the view lookups happen only for a fresh row. Recycled rows take their
        // cached views from the tag.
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

        // Blanking the amount views on the last row stops a recycled row from showing stale
        // karkard, daryaft or mande values next to the name.
        if (position == reports.size() - 1) {
            viewHolder.textViewName.setText(reports.get(position).getName());
            viewHolder.textViewKarkard.setText("");
            viewHolder.textViewDaryaft.setText("");
            viewHolder.textViewMande.setText("");
        } else {
            viewHolder.textViewName.setText("نام : " + reports.get(position).getName());
            // getBed fills the karkard view and getBes fills the view labelled as paid.
            // CreditorListAdapter swaps the two getters.
            viewHolder.textViewKarkard.setText("مبلغ کارکرد : " + Number.toSeperateNumber(reports.get(position).getBed()));
            viewHolder.textViewDaryaft.setText("پرداخت شده : " + Number.toSeperateNumber(reports.get(position).getBes()));
            // Long.valueOf must accept whatever getMande returns. Text that is not a plain integer
            // would throw NumberFormatException before any grouping happens.
            viewHolder.textViewMande.setText("مانده : " + Number.toSeperateNumber(Long.valueOf(reports.get(position).getMande())));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textViewName, textViewKarkard, textViewDaryaft, textViewMande;
    }
}
