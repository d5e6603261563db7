/*
 * Feeds the navigation drawer list from a DrawerMenuHolder, which supplies the item count and each
 * position's icon resource and name. Each row is a list_item_drawer layout holding an image and a
 * text view. The views are cached in a ViewHolder and the font is set once per new row. On every
 * call, the icon and name are set again from the menu holder.
 */
package ir.selvelio.selvelio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.selvelio.selvelio.R;
import ir.selvelio.selvelio.menu.DrawerMenuHolder;
import ir.selvelio.selvelio.menu.MenuHolder;
import ir.selvelio.selvelio.setting.MyFont;

public class DrawerListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater myInflater;
    /**
     * The row count, the icons and the texts all come from this one holder. Positions passed to
     * getView therefore index into the same menu that getMenuLength measures.
     */
    MenuHolder menuHolder = new DrawerMenuHolder();

    public DrawerListAdapter(Context con) {
        myInflater = LayoutInflater.from(con);
        this.context = con;
    }

    public int getCount() {
        return menuHolder.getMenuLength();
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

        // Only a new row is inflated and given the custom typeface. A recycled row gets its image
        // and text views back from the tag.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.list_item_drawer, null);
            viewHolder = new ViewHolder();
            viewHolder.menuImageView = (ImageView) convertView.findViewById(R.id.menuImageView);
            viewHolder.menuTxtView = (TextView) convertView.findViewById(R.id.text1);

            // خواندن فونت
            viewHolder.menuTxtView.setTypeface(MyFont.font(context));

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // Both the icon and the label are reset on every call, so a recycled row always matches
        // the position it is reused for.
        viewHolder.menuImageView.setImageResource(menuHolder.getMenuItemImageID(position));
        viewHolder.menuTxtView.setText(menuHolder.getMenuItemName(position));

        return convertView;
    }

    private static class ViewHolder {
        ImageView menuImageView;
        TextView menuTxtView;
    }
}
