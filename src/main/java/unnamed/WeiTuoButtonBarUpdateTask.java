/*
 * Runnable that calls GGPriceButtonBarWeiTuo.updateButtons for its stored bar each time it runs,
 * so the update can be handed to a handler as a task.
 */
package unnamed;

import com.evtanix.android.component.GGPriceButtonBarWeiTuo;

public class WeiTuoButtonBarUpdateTask implements Runnable {
    final GGPriceButtonBarWeiTuo bar;

    public WeiTuoButtonBarUpdateTask(GGPriceButtonBarWeiTuo priceButtonBarWeiTuo) {
        this.bar = priceButtonBarWeiTuo;
    }

    @Override // java.lang.Runnable
    public void run() {
        GGPriceButtonBarWeiTuo.updateButtons(this.bar);
    }
}
