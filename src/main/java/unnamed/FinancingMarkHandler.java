/*
 * Handler that drives the financing-mark page from message codes 1 to 4. Codes not listed are
 * ignored, and code 4 only marks the page busy.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class FinancingMarkHandler extends Handler {
   final RzrqFinancingMark mark;
   
   public FinancingMarkHandler(final RzrqFinancingMark mark) {
      this.mark = mark;
   }
   
   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
      // Modes are tested in order, so the first matching mode decides the title and visibility
      // changes.
      case 1: {
         if (RzrqFinancingMark.isFlowQueryMode(mark)) {
            RzrqFinancingMark.getTitleView(mark).setText("资金流水查询");
            RzrqFinancingMark.getLoadingView(mark).setVisibility(View.GONE);
            RzrqFinancingMark.getResultView(mark).setVisibility(View.VISIBLE);
         } else if (RzrqFinancingMark.isContractMode(mark)) {
            RzrqFinancingMark.getLoadingView(mark).setVisibility(View.GONE);
            RzrqFinancingMark.getTitleView(mark).setText("实时合约流水");
         } else if (RzrqFinancingMark.isCreditSourceMode(mark)) {

         } else {
            RzrqFinancingMark.getTitleView(mark).setText("融券券源查询");
         }
      }
         break;
      case 2: {
         // State is reset and the page is marked busy before the request is built and sent.
         RzrqFinancingMark.resetState(mark);
         RzrqFinancingMark.setBusy(mark, true);
         String code = (String) msg.obj;
         // Builds a request of newline-separated key=value lines in which control 2102 carries the
         // code from msg.obj and controls 36694 and 36695 follow with empty values. For code
         // 600000 the text starts reqctrl=5100\nctrlcount=5\nctrlid_0=2102\nctrlvalue_0=600000. A
         // null msg.obj would be appended as the text "null".
         StringBuffer buf = new StringBuffer(
               "reqctrl=5100\nctrlcount=5\nctrlid_0=2102\nctrlvalue_0=");
         buf.append(code);
         buf.append(
               "\nctrlid_1=36694\nctrlvalue_1=").append(
                     "\nctrlid_2=36695\nctrlvalue_2=");
         // Sent as function 2604 with the page's request id and instance id.
         AppManager.sendRequest(2604, RzrqFinancingMark.getRequestId(mark), mark.getInstanceId(), buf
               .toString());
      }
         break;
      case 3: {
         RzrqFinancingMark.setBusy(mark, true);
         // The field is emptied and unfocused before it is re-enabled and filled with the text
         // from msg.obj.
         RzrqFinancingMark.getCodeField(mark).setText(null);
         RzrqFinancingMark.getCodeField(mark).clearFocus();
         if (RzrqFinancingMark.getCodeField(mark) != null) {
            RzrqFinancingMark.setCodeEnabled(mark, true);
            RzrqFinancingMark.getCodeField(mark).setText((String) msg.obj);
         }
      }
         break;
      case 4: {
         RzrqFinancingMark.setBusy(mark, true);
      }
         break;
      }
   }

}
