/*
 * Caches a FirstPageQsAdapter cell's icon and label views in the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class FirstPageQsViewHolder {
    ImageView icon;
    TextView label;
}
