/*
 * Supplies list rows for a RzrqJcFirstPage from RzrqJcFirstPageItem values. Items of type 0 become
 * disabled title rows, and every other type becomes an enabled entry row. setItems replaces the
 * whole backing list and notifies observers, and getView builds each row from the page's context.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqJcFirstPage;

import java.util.ArrayList;

public class RzrqJcFirstPageAdapter extends BaseAdapter {
    private ArrayList items;
    final RzrqJcFirstPage page;

    public RzrqJcFirstPageAdapter(final RzrqJcFirstPage page) {
        super();
        this.items = new ArrayList();
        this.page = page;
    }

    /**
     * A null array is ignored and the previous rows stay; an empty array clears the list. The
     * elements are moved into a new list, so later writes to the array's slots do not reach the
     * adapter.
     */
    public void setItems(final RzrqJcFirstPageItem[] array) {
        if (array != null) {
            final ArrayList<RzrqJcFirstPageItem> items = new ArrayList<RzrqJcFirstPageItem>();
            for (int i = 0; i < array.length; ++i) {
                items.add(array[i]);
            }
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return this.items.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    /**
     * Type 0 marks a title, and returning false keeps the list from treating that row as
     * clickable.
     */
    public boolean isEnabled(final int position) {
        return ((RzrqJcFirstPageItem) this.items.get(position)).type != 0;
    }

    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        final RzrqJcFirstPageItem rzrqJcFirstPageItem = (RzrqJcFirstPageItem) this.items.get(position);
        // convertView is never reused: a new row is inflated on every call, so a recycled title
        // row can never show up as an entry row or the reverse.
        if (rzrqJcFirstPageItem.type == 0) {
            convertView = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.first_page_title_item, (ViewGroup) null);
            ((TextView) convertView.findViewById(R.id.first_page_title_text)).setText(rzrqJcFirstPageItem.text);
            // Title rows are tagged with their position as a string; position 3 gives the tag "3".
            convertView.setTag("" + position);
        } else {
            convertView = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.first_page_item, (ViewGroup) null);
            ((TextView) convertView.findViewById(R.id.first_page_item_text)).setText(rzrqJcFirstPageItem.text);
        }
        return convertView;
    }
}
