/*
 * A single shared instance holds the signed-in account. login and fetchUserInfo call exchange,
 * which posts a frame-5020 request with a page number and a newline-separated text and turns the
 * first reply into a field map. keep merges a successful answer, code "0", into that account.
 * clearSession drops the account, after which both getters return null until the next accepted
 * answer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.evtanix.plat.android.HexinApplication;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The session of the investment-advice service on the trading session: its user, fetched from
 * the server (5020: 1 sign in with the trading account, 2 the user again), and the balance its
 * tiers above the first need.
 */
public class SessionManager {

    /** The balance (yuan) that tiers above the first need. */
    public static final double minBalance = 100000;

    /**
     * Created as a UserManager, so anything that class overrides applies to every caller of
     * getInstance.
     */
    private static final SessionManager instance = new UserManager();

    /**
     * Null until the first accepted answer, and again after clearSession; keep writes it while
     * holding the instance's lock.
     */
    private AccountInfo accountInfo;

    public static SessionManager getInstance() {
        return instance;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Returns the same object as getAccountInfo.
     */
    public AccountInfo getUserInfo() {
        return accountInfo;
    }

    public void clearSession() {
        accountInfo = null;
    }

    /** An answer's fields, or null when the exchange failed. */
    public static Map<String, String> exchange(int page, String text) {
        // Blocks on the network call; login runs it on the executor's thread rather than the
        // caller's.
        List<DataStruct> replies = HttpTransport.request(HexinApplication.getInstance(), 5020, page, text);
        // Only the first reply is read, and only when it is an AppointNoticeResult. An empty list
        // or a different reply type gives null, which keep then counts as a refusal.
        return replies.isEmpty() || !(replies.get(0) instanceof AppointNoticeResult) ? null
                : NetworkTask.fields(((AppointNoticeResult) replies.get(0)).getContent());
    }

    /** Keeps a signed-in answer's user, updating the one held; false for a refusal. */
    synchronized boolean keep(Map<String, String> answer) {
        // A null answer (a failed exchange) and any code other than the string "0", a missing code
        // included, are refusals and leave the account unchanged.
        if (answer == null || !"0".equals(answer.get("code"))) {
            return false;
        }
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        // putAll merges: keys in this answer overwrite, and keys absent from it keep their earlier
        // values, so a later fetch adds to the sign-in fields.
        accountInfo.fields.putAll(answer);
        return true;
    }

    /**
     * Signs in to the service with a trading account; the handler gets 1 on success, else 2 with
     * the server's message.
     */
    public void login(String account, String password, Handler handler, Context context) {
        // The exchange and keep run on the executor's thread; the handler delivers the result on
        // its own looper's thread.
        TimerUtils.getExecutor().execute(() -> {
            Map<String, String> answer = exchange(1, "account=" + account + "\npassword=" + password);
            if (keep(answer)) {
                handler.sendEmptyMessage(1);
            } else {
                // obj is null when the exchange itself failed, else the server's msg field, which
                // may also be null.
                handler.obtainMessage(2, answer == null ? null : answer.get("msg")).sendToTarget();
            }
        });
    }

    /** A task that fetches the user again, then hands them (null on failure) to the callback. */
    public Runnable fetchUserInfo(Consumer<AccountInfo> callback) {
        // The callback runs on whichever thread runs this task. It gets the shared account after a
        // successful refetch, or null.
        return () -> callback.accept(keep(exchange(2, "")) ? accountInfo : null);
    }
}
