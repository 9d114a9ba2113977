/*
 * Lets a container's pay action be posted as a Runnable; running it calls the static
 * performPayAction with the stored container.
 */
package unnamed;

import com.evtanix.android.component.v14.StockSDMMAndCJTJContainer;

/**
 * Runs a premium container's pay flow on the UI thread.
 */
public class PayActionTask implements Runnable {

    final StockSDMMAndCJTJContainer container;

    public PayActionTask(StockSDMMAndCJTJContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        StockSDMMAndCJTJContainer.performPayAction(container);
    }
}
