/*
 * Component wrapper that passes an RzrqJcBdq page to the base and keeps its own reference to it.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqComponent extends BaseComponent {
   final RzrqJcBdq bdq;

   public JcBdqComponent(final RzrqJcBdq bdq) {
      super(bdq);
      this.bdq = bdq;
   }
}
