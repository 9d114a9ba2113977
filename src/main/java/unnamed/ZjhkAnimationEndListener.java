/*
 * Animation callback that hides a layout with GONE when its animation finishes and, if requested
 * at construction, then moves focus to the owner's focus target. The start and repeat callbacks do
 * nothing, so the layout stays visible while the animation plays.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.component.GuoJinRzrqZjhk;

public class ZjhkAnimationEndListener implements Animation.AnimationListener
{
    final GuoJinRzrqZjhk owner;
    final LinearLayout layout;
    /**
     * Fixed for each listener; when true, focus goes to the owner's focus target after the layout
     * is hidden.
     */
    final boolean requestFocusOnEnd;

    /**
     * 构造函数
     *
     * @param zjhk
     * @param layout
     * @param requestFocusOnEnd
     */
    public ZjhkAnimationEndListener(GuoJinRzrqZjhk zjhk, LinearLayout layout,
                                    boolean requestFocusOnEnd)
    {
        owner = zjhk;
        this.layout = layout;
        this.requestFocusOnEnd = requestFocusOnEnd;
    }

    /**
     * 当动画开始时执行的操作，此处为空
     *
     * @param animation
     */
    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    /**
     * 当动画重复时执行的操作，此处为空
     *
     * @param animation
     */
    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    /**
     * 当动画结束时执行的操作，此处是隐藏布局
     *
     * @param animation
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        layout.setVisibility(View.GONE);
        if (this.requestFocusOnEnd)
        {
            GuoJinRzrqZjhk.getFocusTarget(owner).requestFocus();
        }
    }

}
