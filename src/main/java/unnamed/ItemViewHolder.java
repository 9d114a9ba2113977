/*
 * Caches the views of one list row. checkBox stays null for rows inflated from the text-only
 * layout.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

public class ItemViewHolder {

    ItemViewHolder() {
        super();
    }

    CheckBox checkBox;
    TextView titleView;
    TextView detailView;
}
