/*
 * Shows the chosen entry of a string array in the selected_item_text view of a given layout, for a
 * zjGfdb.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.zjGfdb;

public class ItemTextSetter implements Runnable {
    final zjGfdb owner;
    final String[] items;
    final RelativeLayout layout;
    final int index;

    public ItemTextSetter(zjGfdb owner,
                          String[] items,
                          RelativeLayout layout,
                          int index) {
        this.owner = owner;
        this.items = items;
        this.layout = layout;
        this.index = index;
    }

    public void run() {
        // A null or empty array leaves the text unchanged; otherwise index is used as given and
        // must lie within items, for example 0 to 2 for three entries.
        if ((this.items != null) && (this.items.length > 0)) {
            TextView textView = (TextView) this.layout.findViewById(R.id.selected_item_text);
            textView.setText(this.items[this.index]);
        }
    }
}
