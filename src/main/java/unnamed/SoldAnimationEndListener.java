/*
 * Animation listener that hides the given layout when the animation ends. If focusOnEnd was set,
 * it also moves focus to the RzrqZxSecuritySold host's amount input. Start and repeat events do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldAnimationEndListener implements Animation.AnimationListener {

    final RzrqZxSecuritySold host;
    final LinearLayout layout;
    final boolean focusOnEnd;

    public SoldAnimationEndListener(RzrqZxSecuritySold host, LinearLayout layout, boolean focusOnEnd) {
        this.host = host;
        this.layout = layout;
        this.focusOnEnd = focusOnEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // GONE also gives up the layout's space, unlike INVISIBLE.
        layout.setVisibility(View.GONE);

        if (focusOnEnd) {
            RzrqZxSecuritySold.getAmountInput(host).requestFocus();
        }
    }
}
