package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A request whose text reply is handed to handleResponse on the main thread; true there is a
 * success (onSuccess). A failed exchange, or no reply within TIMEOUT_SECONDS, is a timeout
 * (onTimeout, with the seconds allowed).
 */
public abstract class NetworkTask implements ComponentRequestable {

    static final int TIMEOUT_SECONDS = 20;

    protected int instanceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> end(null);

    /** Takes an instance id for the reply and sends the request. */
    public void start() {
        try {
            instanceId = ComponentRegistry.getInstanceId(this);
        } catch (NetworkException e) {
            Logger.error("NetworkTask", e.toString());
        }
        handler.postDelayed(timeout, TIMEOUT_SECONDS * 1000L);
        request();
    }

    @Override
    public abstract void request();

    public boolean handleResponse(String response) {
        return false;
    }

    public void onSuccess() {
    }

    public void onTimeout(int seconds) {
    }

    @Override
    public void receive(DataStruct data) {
        handler.post(() -> end(data));
    }

    private void end(DataStruct data) {
        handler.removeCallbacks(timeout);
        ComponentRegistry.unregister(this);
        if (data instanceof AppointNoticeResult) {
            if (handleResponse(((AppointNoticeResult) data).getContent())) {
                onSuccess();
            }
        } else {
            onTimeout(TIMEOUT_SECONDS);
        }
    }
}
