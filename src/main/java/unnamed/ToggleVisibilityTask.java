/*
 * Switches a GGButton between its primary and secondary views, but only when expected equals
 * actual. A null expected value or a mismatch leaves both views untouched. A false visible flag
 * brings back the primary view and hides the secondary.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.GGButton;

public class ToggleVisibilityTask implements Runnable {
    final GGButton button;
    final String expected;
    final String actual;
    final boolean visible;

    public ToggleVisibilityTask(GGButton ggButton, String expected, String actual, boolean visible) {
        this.button = ggButton;
        this.expected = expected;
        this.actual = actual;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With expected "a", an actual of "a" switches the views; "b" or null does nothing.
        if (this.expected != null && this.expected.equals(this.actual)) {
            if (this.visible) {
                // visible shows the secondary view and hides the primary, keeping its layout space.
                GGButton.getPrimaryView(this.button).setVisibility(View.INVISIBLE);
                GGButton.getSecondaryView(this.button).setVisibility(View.VISIBLE);
                return;
            }
            GGButton.getPrimaryView(this.button).setVisibility(View.VISIBLE);
            GGButton.getSecondaryView(this.button).setVisibility(View.INVISIBLE);
        }
    }
}
