/*
 * Animation callback that, once an animation ends, removes the given layout from the screen and
 * can then return focus to the financing-mark page's input view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

/**
 * 隐藏动画结束后（listener），设置控件不可见，
 * @param focusAfterHide 是否需要再隐藏控件后把输入焦点放到输入框
 */
public class AnimationEndListener implements Animation.AnimationListener {
   final RzrqFinancingMark mark;
   final LinearLayout layout;
   final boolean focusAfterHide;
   
   public AnimationEndListener(final RzrqFinancingMark mark,
         final LinearLayout layout, final boolean focusAfterHide) {
      this.mark = mark;
      this.layout = layout;
      this.focusAfterHide = focusAfterHide;
   }

   /**
    * GONE also frees the layout's space. Focus is requested only after the layout is hidden, and
    * only when focusAfterHide was true at construction.
    */
   public void onAnimationEnd(Animation animation) {
      layout.setVisibility(View.GONE);
      if (focusAfterHide) {
         RzrqFinancingMark.getInputView(mark).requestFocus();
      }
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
