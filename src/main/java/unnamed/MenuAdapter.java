/*
 * Feeds a list view with MenuEntry rows, showing each title and value in the platform two-line
 * item layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;

import java.util.ArrayList;
import java.util.List;

/**
 * The service page's rows: a title and its value.
 */
public class MenuAdapter extends BaseAdapter {

    final JDZWdtykXiNan page;
    private List<MenuEntry> items = new ArrayList<>();

    public MenuAdapter(JDZWdtykXiNan page) {
        this.page = page;
    }

    /**
     * Keeps the given list itself and tells the view to redraw; the list must hold MenuEntry
     * objects, or getView's element access fails.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set every time, so text from an
        // earlier row never remains.
        View row = convertView != null ? convertView
                : View.inflate(page.getContext(), android.R.layout.simple_list_item_2, null);
        ((TextView) row.findViewById(android.R.id.text1)).setText(items.get(position).title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(MenuEntry.getValue(items.get(position)));
        return row;
    }
}
