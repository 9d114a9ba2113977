/*
 * Row view holder that FilterOptionAdapter keeps in each view's tag so a reused row keeps its
 * CheckBox.
 */
package unnamed;

import android.widget.CheckBox;

class CheckBoxHolder {
	CheckBox checkBox ;
}
