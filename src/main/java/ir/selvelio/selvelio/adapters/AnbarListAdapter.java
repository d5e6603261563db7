/*
 * Binds a list of AnbarReport records to ListView rows, one row per record, using the
 * list_item_bank row layout. The constructor keeps the caller's list as given, so getCount and
 * getView read that same list on every call. getView builds a row's text views once, caches them
 * in a ViewHolder tag, and then fills five fields from the record at the requested position, each
 * behind a fixed Persian label.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.model.AnbarReport;
import ir.selvelio.selvelio.setting.MyFont;
import ir.selvelio.selvelio.setting.Number;

import java.util.ArrayList;

public class AnbarListAdapter extends BaseAdapter {
    private LayoutInflater myInflater;
    private Context context;
    /**
     * Stored by reference and not copied, so it must not be null: getCount and getView both read
     * it directly.
     */
    private ArrayList<AnbarReport> anbarReports;

    public AnbarListAdapter(Context con, ArrayList<AnbarReport> anbarModelList) {
        this.context = con;
        myInflater = LayoutInflater.from(con);
        this.anbarReports = anbarModelList;
    }

    public int getCount() {
        return anbarReports.size();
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

        // A null convertView means the list has no recycled row to offer, so the layout is
        // inflated and its five text views are looked up once. They are kept in a ViewHolder set
        // as the row's tag, so a recycled row skips the findViewById searches.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.list_item_bank, null);
            viewHolder = new ViewHolder();

            viewHolder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
            viewHolder.textViewComment = (TextView) convertView.findViewById(R.id.textViewComment);
            viewHolder.textViewBedehkar = (TextView) convertView.findViewById(R.id.textViewBedehkar);
            viewHolder.textViewBestankar = (TextView) convertView.findViewById(R.id.textViewBestankar);
            viewHolder.textViewMande = (TextView) convertView.findViewById(R.id.textViewMande);

            // The typeface is applied only when a row is first built, and recycled rows keep it.
            viewHolder.textViewDate.setTypeface(MyFont.font(context));
            viewHolder.textViewComment.setTypeface(MyFont.font(context));
            viewHolder.textViewBedehkar.setTypeface(MyFont.font(context));
            viewHolder.textViewBestankar.setTypeface(MyFont.font(context));
            viewHolder.textViewMande.setTypeface(MyFont.font(context));

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // Every field is rewritten on each call, so a recycled row never keeps text from the
        // record it showed before. The view ids come from the bank layout: the date and comment
        // views carry the code and name, and the two amount views carry the greater and lower unit
        // counts.
        viewHolder.textViewDate.setText("کد : " + anbarReports.get(position).getCode());
        viewHolder.textViewComment.setText("نام : " + anbarReports.get(position).getName());
        viewHolder.textViewBedehkar.setText("تعداد واحد بزرگتر : " + anbarReports.get(position).getGreater());
        viewHolder.textViewBestankar.setText("تعداد واحد کوچکتر : " + anbarReports.get(position).getLower());
        // Only the price goes through Number.toSeperateNumber; the code, name and unit counts are
        // joined to their labels as returned.
        viewHolder.textViewMande.setText("مبلغ : " + Number.toSeperateNumber(anbarReports.get(position).getPrice()));

        return convertView;
    }

    private static class ViewHolder {
        TextView textViewDate, textViewComment, textViewBedehkar, textViewBestankar, textViewMande;
    }
}
