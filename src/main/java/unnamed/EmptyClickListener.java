/*
 * Dialog button listener that ignores both the click and the button index.
 */
package unnamed;

import android.content.DialogInterface;

public class EmptyClickListener
        implements android.content.DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int i) {
    }

}
