/*
 * Hides the given layout with GONE once an animation on a RzrqJcYxWeituo screen ends. When
 * focusAfter is true, it then moves focus to the screen's focus view. Start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoAnimationListener implements Animation.AnimationListener {
    final RzrqJcYxWeituo weituo;
    final LinearLayout layout;
    final boolean focusAfter;

    public RzrqJcYxWeituoAnimationListener(final RzrqJcYxWeituo weituo, final LinearLayout layout, final boolean focusAfter) {
        this.weituo = weituo;
        this.layout = layout;
        this.focusAfter = focusAfter;
    }

    public void onAnimationStart(final Animation animation) {
    }

    public void onAnimationRepeat(final Animation animation) {
    }

    public void onAnimationEnd(final Animation animation) {
        // Hiding waits for the end callback, so the layout stays visible while it animates.
        this.layout.setVisibility(View.GONE);
        if (this.focusAfter) {
            // Focus moves only after the layout is gone, so the focus view takes over from the
            // hidden panel.
            RzrqJcYxWeituo.getFocusView(this.weituo).requestFocus();
        }
    }
}
