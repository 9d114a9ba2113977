/*
 * Keeps one manager per process that remembers the login in progress and when it was sent, and
 * turns login fields into the bytes of a packet. getInstance creates the manager on first use
 * under the class lock and ignores its context. The pending request and the send time are plain
 * fields with no locking, so callers set them from one thread. buildLoginPacket reads neither of
 * them and depends only on its arguments.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Builds the trading login's packet, key=value lines in UTF-8, and keeps the login in progress.
 */
public class WeituoRequestManager {

    private static WeituoRequestManager instance;
    private WeituoLoginRequest pending;
    private long sentAt;

    public static synchronized WeituoRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeituoRequestManager();
        }
        return instance;
    }

    /** The login in progress; null once it failed. */
    public void setPending(WeituoLoginRequest request) {
        pending = request;
    }

    public void setSentAt(long time) {
        sentAt = time;
    }

    public byte[] buildLoginPacket(String account, String comPassword, String fundPassword, String yybIndex, String accountTypeIndex,
            String token, String yybFields, String sessionId, String cloudPush, String reserved, String phone) {
        // Values are joined as they are, with no escaping: a null becomes the text "null", and a
        // value containing a newline starts an extra line. The packet has ten lines, from acct to
        // phone, with sessionId and cloudPush written as sid and push, and no trailing newline.
        String packet = "acct=" + account + "\ncommpwd=" + comPassword + "\ntradepwd=" + fundPassword + "\nyyb=" + yybIndex
                + "\naccttype=" + accountTypeIndex + "\ntoken=" + token + "\nyybinfo=" + yybFields + "\nsid=" + sessionId
                + "\npush=" + cloudPush + "\nphone=" + phone;
        return packet.getBytes(StandardCharsets.UTF_8);
    }
}
