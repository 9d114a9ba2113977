/*
 * Runs one request and reply exchange with a timeout. start takes an instance id for the task,
 * arms a main-thread timer for TIMEOUT_SECONDS and calls request. The reply comes back through
 * receive, which posts end to the main thread. end cancels the timer and unregisters the task
 * before dispatching, so whichever of reply or timeout runs first decides the outcome. The static
 * send helpers wrap this for key=value replies.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A request whose text reply is handed to handleResponse on the main thread; true there is a
 * success (onSuccess). A failed exchange, or no reply within TIMEOUT_SECONDS, is a timeout
 * (onTimeout, with the seconds allowed).
 */
public abstract class NetworkTask implements ComponentRequestable {

    static final int TIMEOUT_SECONDS = 20;

    protected int instanceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls end with null, which end treats as a timeout; keeping this one Runnable lets end
     * cancel it.
     */
    private final Runnable timeout = () -> end(null);

    /** Takes an instance id for the reply and sends the request. */
    public void start() {
        try {
            instanceId = ComponentRegistry.getInstanceId(this);
        } catch (NetworkException e) {
            Logger.error("NetworkTask", e.toString());
        }
        // Armed before request, so end always finds the timer to cancel.
        handler.postDelayed(timeout, TIMEOUT_SECONDS * 1000L);
        request();
    }

    /** The key=value lines of a text answer. */
    public static Map<String, String> fields(String response) {
        Map<String, String> fields = new HashMap<>();
        for (String line : response.split("\n")) {
            int eq = line.indexOf('=');
            // eq > 0 skips lines with no '=' or an empty key, and a later duplicate key replaces
            // an earlier one; e.g. "code=0\nmsg=ok" gives code 0 and msg ok.
            if (eq > 0) {
                fields.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return fields;
    }

    /** Sends a request whose answer has a code (0 for success) and a msg, which go to done. */
    public static void send(int frame, int page, String text, BiConsumer<Boolean, String> done) {
        // The timeout callback here does nothing.
        send(frame, page, text, done, () -> {
        });
    }

    /** The same, with timedOut run when no answer comes. */
    public static void send(int frame, int page, String text, BiConsumer<Boolean, String> done, Runnable timedOut) {
        new NetworkTask() {
            @Override
            public void request() {
                AppManager.sendRequest(frame, page, instanceId, text);
            }

            @Override
            public boolean handleResponse(String response) {
                Map<String, String> fields = fields(response);
                // Success means a code field of exactly "0"; a missing code counts as failure, and
                // msg may be null.
                done.accept("0".equals(fields.get("code")), fields.get("msg"));
                // Returning false means onSuccess never runs; the result reaches the caller only
                // through done.
                return false;
            }

            @Override
            public void onTimeout(int seconds) {
                timedOut.run();
            }
        }.start();
    }

    /** A task whose run sends such a request. */
    public static AsyncTask<Void, Void, Void> sendTask(int frame, int page, String text, BiConsumer<Boolean, String> done) {
        return new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The reply and the timeout are still handled on the main thread, through the
                // task's handler.
                send(frame, page, text, done);
                return null;
            }
        };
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
        // A reply that is not an AppointNoticeResult, like the null from the timer, is reported as
        // a timeout.
        if (data instanceof AppointNoticeResult) {
            if (handleResponse(((AppointNoticeResult) data).getContent())) {
                onSuccess();
            }
        } else {
            // Always passes the full limit, even for a reply of the wrong type.
            onTimeout(TIMEOUT_SECONDS);
        }
    }
}
