/*
 * Watches the code field and records its text before each edit. After each edit it either resets
 * the page when a pending entry has been cleared, or, at exactly six characters, locks the field
 * and queries that code.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

/**
 * 代码长度短于6位时启用输入框，等于6位时发送查询请求
 */
public class JcBdqTextWatcher implements TextWatcher {
   final RzrqJcBdq bdq;
   
   public JcBdqTextWatcher(final RzrqJcBdq bdq) {
      this.bdq = bdq;
   }
   
   public void afterTextChanged(Editable s) {
      if (RzrqJcBdq.getCodeField(bdq).getText() != null) {
         final String text = RzrqJcBdq.getCodeField(bdq).getText().toString();
         if (text.length() < 6) {
            RzrqJcBdq.setCodeEnabled(bdq, true);
         }
         // Reset needs all three: a pending flag, an empty field and a ready page. It drops the
         // pending flag, resets the view, and blanks the stored input text.
         if (RzrqJcBdq.isPending(bdq) && text.length() == 0
               && RzrqJcBdq.isReady(bdq)) {
            RzrqJcBdq.setPending(bdq, false);
            RzrqJcBdq.resetView(bdq);
            RzrqJcBdq.setReady(bdq, true);
            RzrqJcBdq.setInputText(bdq, "");
         } else if (6 == text.length() && RzrqJcBdq.isReady(bdq)) {
            // 锁定界面
            RzrqJcBdq.setCodeEnabled(bdq, false);
            RzrqJcBdq.setCodeText(bdq, text);
            // For example, typing the sixth digit of 600000 on a ready page disables the field,
            // stores the text and queries it with argument 8.
            RzrqJcBdq.queryCode(bdq, text, 8);
         }
      }
   }

   public void beforeTextChanged(CharSequence s, int start, int count,
         int after) {
      // Keeps the text as it was before the edit.
      RzrqJcBdq.setLastText(bdq, s.toString());
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
