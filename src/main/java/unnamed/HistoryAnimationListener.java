/*
 * Animation listener for the recent-search list. Start and repeat do nothing, and at the end the
 * list is made visible only when forceVisible was set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Ends the slide-in of the recent searches: the list stays shown when it was asked to.
 */
public class HistoryAnimationListener implements Animation.AnimationListener {

    final XinSBTransaction transaction;
    final View history;
    final boolean forceVisible;

    public HistoryAnimationListener(XinSBTransaction transaction, View history, boolean forceVisible) {
        this.transaction = transaction;
        this.history = history;
        this.forceVisible = forceVisible;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The list is never hidden here, so with a false flag it keeps whatever visibility the
        // caller gave it.
        if (forceVisible) {
            history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
