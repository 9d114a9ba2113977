package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class AnimationEndFocusListener implements Animation.AnimationListener {
   final RzrqJcBdq bdq;
   final LinearLayout layout;
   final boolean focusAfterHide;
   
   public AnimationEndFocusListener(final RzrqJcBdq bdq,
         final LinearLayout layout, final boolean focusAfterHide) {
      this.bdq = bdq;
      this.layout = layout;
      this.focusAfterHide = focusAfterHide;
   }

   /**
    * After the hide animation, the layout goes GONE. Focus moves to the input view only when the
    * constructor flag focusAfterHide was true.
    */
   public void onAnimationEnd(Animation animation) {
      layout.setVisibility(View.GONE);
      if (focusAfterHide) {
         RzrqJcBdq.getInputView(bdq).requestFocus();
      }
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
