/*
 * Caches a group row's name and selected-value text views for OptionGroupAdapter.
 */
package unnamed;

import android.widget.TextView;

class GroupViewHolder {
    final OptionGroupAdapter owner;
    TextView nameView;
    TextView valueView;

    GroupViewHolder(OptionGroupAdapter owner) {
        this.owner = owner;
    }
}
