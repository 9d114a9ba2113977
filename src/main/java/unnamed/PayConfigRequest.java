/*
 * Network task for a pay configuration. The response text is parsed into fields, and a copy is
 * passed on only when a listener is set and the pay-type field is present.
 */
package unnamed;

import com.evtanix.android.component.TejiBuyDescriptionDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server (2218/1) for the pay configuration of a navigation type (setParam sets the
 * request's text), and hands it, its pay type an Integer, to the listener registered with
 * setListener. start() sends it; removeListener lets the listener go.
 */
public class PayConfigRequest extends NetworkTask {

    private String param;
    private PayConfigListener listener;

    public void setParam(String param) {
        this.param = param;
    }

    public void setListener(PayConfigListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only when the same listener is passed, so an older listener cannot unset a newer one.
     */
    public void removeListener(PayConfigListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public void request() {
        AppManager.sendRequest(2218, 1, instanceId, param);
    }

    @Override
    public boolean handleResponse(String response) {
        Map<String, String> fields = fields(response);
        // With no listener, or no pay-type field, the reply is not delivered and false is
        // returned.
        if (listener == null || !fields.containsKey(TejiBuyDescriptionDialog.dataIDS[2])) {
            return false;
        }
        // Copied into an Object-valued map so the pay type can be replaced by a number.
        HashMap<String, Object> data = new HashMap<>(fields);
        // Integer.valueOf turns "1" into 1; non-numeric text throws NumberFormatException.
        data.put(TejiBuyDescriptionDialog.dataIDS[2], Integer.valueOf(fields.get(TejiBuyDescriptionDialog.dataIDS[2])));
        listener.receiveSMSPayConfigData(data);
        return true;
    }
}
