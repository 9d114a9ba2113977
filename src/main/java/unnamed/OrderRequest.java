/*
 * Sends one order as newline-separated key=value lines, tagged with this object's registry
 * instance id. When the reply comes, it unregisters itself and shows the server's notice on the
 * owning button.
 */
package unnamed;

import com.evtanix.android.component.GGButton;

/**
 * An order from the stock page's trade shortcut: its stock, price and amount, and the request
 * that carries it (2682 buy, 2604 sell, 2683 cancel); the server's answer goes back to the
 * shortcut.
 */
public class OrderRequest implements ComponentRequestable {

    public final String code;
    public final String price;
    final String amount;
    final int requestId;
    private final GGButton owner;

    public OrderRequest(GGButton owner, String code, String price, String amount, int requestId) {
        this.owner = owner;
        this.code = code;
        this.price = price;
        this.amount = amount;
        this.requestId = requestId;
    }

    @Override
    public void request() {
        try {
            // If a NetworkException is thrown, the order is only logged and never sent, so no
            // reply will ever reach receive.
            AppManager.sendRequest(requestId, 0, ComponentRegistry.getInstanceId(this),
                    "stockcode=" + code + "\nprice=" + price + "\namount=" + amount);
        } catch (NetworkException e) {
            Logger.error("OrderRequest", "no instance id: " + e);
        }
    }

    @Override
    public void receive(DataStruct reply) {
        // Unregistered before anything else, so this request gets no further replies, whatever
        // this one holds.
        ComponentRegistry.unregister(this);
        if (reply instanceof AppointNoticeResult) {
            // Only an AppointNoticeResult is shown. View.post runs the display on the owner's UI
            // thread.
            owner.post(() -> GGButton.showResult(owner, code, ((AppointNoticeResult) reply).getContent()));
        }
    }
}
