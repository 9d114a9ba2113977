/*
 * Component base for the financing-mark page. It sets the function id to 4445 and reads the page's
 * mark type and code once, at construction.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class FinancingMarkBase extends BaseComponent {
   final RzrqFinancingMark mark;

   public FinancingMarkBase(final RzrqFinancingMark mark) {
      super(mark);
      this.mark = mark;
      this.functionId = 4445;
      this.markType = RzrqFinancingMark.getMarkType(mark);
      this.markCode = RzrqFinancingMark.getMarkCode(mark);
   }
}
