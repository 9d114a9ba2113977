/*
 * List adapter for the hbjjFirstPage menu, holding FirstPageItem entries. Type 0 entries are drawn
 * with the title layout and every other type with the item layout. isEnabled makes the type 0 rows
 * unclickable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hbjj.hbjjFirstPage;

import java.util.ArrayList;

public class FirstPageAdapter extends BaseAdapter
{
    final hbjjFirstPage page;
    /**
     * Untyped list of FirstPageItem. It starts empty, so getCount returns 0 until setItems is
     * called.
     */
    private ArrayList items;
    
    public FirstPageAdapter(final hbjjFirstPage page) {
        this.items = new ArrayList();
        this.page = page;
    }

    /**
     * Copies the array in order into a new list and asks the view to redraw. A null array is
     * ignored, and the rows already shown stay.
     */
    public void setItems(final FirstPageItem[] array) {
        if (array != null) {
            final ArrayList list = new ArrayList();
            for (int i = 0; i < array.length; ++i) {
                list.add(array[i]);
            }
            this.items = list;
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
        // The position doubles as the id, so ids change whenever the items are replaced.
        return position;
    }
    
    // Items of type 0 are section titles and cannot be clicked.
    public boolean isEnabled(final int position) {
        return ((FirstPageItem)this.items.get(position)).type != 0;
    }
    
    /**
     * Each call inflates a new layout chosen by the item's type, and the passed-in view is not
     * reused.
     */
    public View getView(final int position, final View view, final ViewGroup parent) {
        final FirstPageItem firstPageItem = (FirstPageItem)this.items.get(position);
        final LinearLayout layout;
        if (firstPageItem.type == 0) {
            layout = (LinearLayout)LayoutInflater.from(this.page.getContext()).inflate(R.layout.first_page_title_item, null);
            ((TextView)layout.findViewById(R.id.first_page_title_text)).setText(firstPageItem.text);
            // Title rows are tagged with their position as text, for example "3" for the fourth
            // row.
            layout.setTag("" + position);
        }
        else {
            layout = (LinearLayout)LayoutInflater.from(this.page.getContext()).inflate(R.layout.first_page_item, null);
            ((TextView)layout.findViewById(R.id.first_page_item_text)).setText(firstPageItem.text);
        }
        return layout;
    }
}
