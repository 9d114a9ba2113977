/*
 * Caches one option row's label and radio button so OptionGroupAdapter can rebind a recycled child
 * row without looking the views up again.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;

class ChildViewHolder {
    final OptionGroupAdapter owner;
    TextView labelView;
    RadioButton checkBox;

    ChildViewHolder(OptionGroupAdapter owner) {
        this.owner = owner;
    }
}
