/*
 * Shows toasts from messages with what == 2 whose payload is a Bundle. A non-empty toastBody is
 * shown through ToastMaker for 4000 by default, or 2000 when toastLengthShort is set. The toast is
 * centered when toastInCenter is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ToastHandler extends Handler {
    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // msg.obj must be a Bundle; any other type throws ClassCastException here.
                Bundle data = (Bundle) msg.obj;
                String body = data.getString("toastBody");
                if (body != null && !body.equals("")) {
                    boolean inCenter = data.getBoolean("toastInCenter", false);
                    int duration = 4000;
                    if (data.getBoolean("toastLengthShort", false)) {
                        duration = 2000;
                    }
                    try {
                        ToastMaker toast = ToastMaker.makeText(AppManager.getContainer().getContext(), body, duration, 0);
                        if (inCenter) {
                            toast.setGravity(17);
                        }
                        toast.show();
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
