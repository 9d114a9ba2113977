/*
 * Keeps one process-wide copy of the service user's customer info and product states. They are
 * loaded on a background executor and reported to a caller's Handler by message code. Callers show
 * the waiting dialog, call load or remove, and read getCustomerInfo and getProductStates once
 * their handler gets the message. The waiting dialog is held here so any caller can close it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.util.Map;

/**
 * The service user's products, from the server (5020/6; 7 drops the product): the customer, and
 * the product's state with the assets. A waiting dialog shows while they load.
 */
public class ProductManager {

    /** The assets (yuan) that a change of product needs. */
    public static final double minAssets = 100000;

    /**
     * Eager singleton; every caller shares the fields below.
     */
    private static final ProductManager instance = new ProductManager();

    private CustomerInfo customerInfo;
    private ProductState[] productStates;
    /**
     * At most one dialog is held; showing a new one closes the old one first.
     */
    private ProgressDialog waitingDialog;

    public static ProductManager getInstance() {
        return instance;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    /** The product's state and the assets' (as a state), or null for a user with none. */
    public ProductState[] getProductStates() {
        return productStates;
    }

    public void showWaitingDialog(Context context) {
        // Closing first keeps an earlier dialog from being left on screen with no reference to it.
        dismissWaitingDialog();
        waitingDialog = ProgressDialog.show(context, null, context.getString(com.evtanix.plat.android.R.string.progress_message));
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }

    /** Loads the user's products: the handler gets 1 for a product, whatIfNone for none, 0 for a failure. */
    public void load(Handler handler, int whatIfNone) {
        // The exchange runs off the calling thread. Results reach the caller only through handler
        // messages, and the fields are written before the message is sent.
        TimerUtils.getExecutor().execute(() -> {
            Map<String, String> answer = SessionManager.exchange(6, "");
            if (answer == null || !"0".equals(answer.get("code"))) {
                // On failure the text for the user goes to JDZWdjdzXiNan.message: a fixed
                // request-failed string when there was no answer, otherwise the server's msg. The
                // fields keep their previous values.
                JDZWdjdzXiNan.message = answer == null ? HexinApplication.getInstance().getString(R.string.request_failed) : answer.get("msg");
                handler.sendEmptyMessage(0);
                return;
            }
            // A missing productid counts as no product.
            String productId = answer.getOrDefault("productid", "");
            customerInfo = new CustomerInfo(answer.get("branchid"), answer.get("customerid"), productId, answer.get("assets"));
            // With a product, index 0 carries the status and index 1 the assets, both tagged with
            // the same product id.
            productStates = productId.isEmpty() ? null
                    : new ProductState[] {new ProductState(productId, answer.get("status")), new ProductState(productId, answer.get("assets"))};
            // Example: load(h, 3) sends 1 when productid is present and 3 when it is missing.
            handler.sendEmptyMessage(productStates == null ? whatIfNone : 1);
        });
    }

    /** Drops the user's product, then loads again. */
    public void remove(Handler handler) {
        TimerUtils.getExecutor().execute(() -> {
            // The drop's answer is not checked; the reload decides what the handler hears: 2 when
            // no product is left, 1 when one still is.
            SessionManager.exchange(7, "");
            load(handler, 2);
        });
    }
}
