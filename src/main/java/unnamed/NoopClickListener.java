/*
 * Dialog click listener whose onClick is empty; the GGButton reference it stores is not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GGButton;

public class NoopClickListener implements DialogInterface.OnClickListener {
    final GGButton button;

    public NoopClickListener(GGButton ggButton) {
        this.button = ggButton;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
