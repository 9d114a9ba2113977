/*
 * One callback carries the picked adapter row plus an extra int that tells which list it came
 * from.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hears a row picked in a HexinSpinnerExpandView, with the list's type.
 */
public interface ComponentForeground {
    void onItemClick(AdapterView adapter, View view, int index, long id, int type);
}
