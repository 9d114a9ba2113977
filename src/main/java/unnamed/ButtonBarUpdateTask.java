/*
 * Runnable that calls GGPriceButtonBar.updateButtons on its stored bar each time it runs, so the
 * update can be queued as a task.
 */
package unnamed;

import com.evtanix.android.component.GGPriceButtonBar;

public class ButtonBarUpdateTask implements Runnable {
    final GGPriceButtonBar bar;

    public ButtonBarUpdateTask(GGPriceButtonBar priceButtonBar) {
        this.bar = priceButtonBar;
    }

    @Override // java.lang.Runnable
    public void run() {
        GGPriceButtonBar.updateButtons(this.bar);
    }
}
