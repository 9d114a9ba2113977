/*
 * One entry of the account list: a label and a type, where type 0 marks a parent row that the
 * adapter makes unselectable.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class AccountItem {
   final RzrqFirstPage page;
   public String label;
   public int type;
   
   public AccountItem(final RzrqFirstPage page, final String label,
         final int type) {
      this.page = page;
      this.label = label;
      this.type = type;
   }
}
