/*
 * Adapts a list of ItemType to a spinner: each row is the platform's simple dropdown text view,
 * given MyFont's typeface once when it is inflated and the item's name on every bind.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvelio.selvelio.model.ItemType;
import ir.selvelio.selvelio.setting.MyFont;

import java.util.ArrayList;

/**
 * Shows each item's name; positions follow the list given, so callers index the same list.
 */
public class SpinnerListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater myInflater;
    /**
     * This is the caller's list itself, not a copy, so later changes to that list change what
     * getCount and getView read.
     */
    private ArrayList<ItemType> itemTypes;

    public SpinnerListAdapter(Context con, ArrayList<ItemType> itemTypes) {
        myInflater = LayoutInflater.from(con);
        this.context = con;
        this.itemTypes = itemTypes;
    }

    public int getCount() {
        return itemTypes.size();
    }

    /**
     * Returns the position, not the ItemType, so a caller that wants the code must index its own
     * list with it.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The typeface is set only on freshly inflated views, because a recycled convertView
        // already carries it.
        if (convertView == null) {
            convertView = myInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            ((TextView) convertView).setTypeface(MyFont.font(context));
        }
        ((TextView) convertView).setText(itemTypes.get(position).getName());
        return convertView;
    }
}
