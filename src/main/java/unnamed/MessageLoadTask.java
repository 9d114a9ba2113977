/*
 * Loads messages for one code into the message center's list. run queries MessageCenterNew with
 * the normalized code, merges the result into messageList according to replace and pending, and
 * sorts and republishes the list when anything was added. It always posts
 * MessageLoadCompleteRunnable to the center's UI handler, even when nothing loaded.
 */
package unnamed;

import com.evtanix.android.component.MessageCenterNew;

import java.util.ArrayList;
import java.util.Collections;

public class MessageLoadTask implements Runnable {
    final MessageCenterNew messageCenter;
    
    private String code;
    private String type;
    private boolean replace;
    ArrayList pending;

    public MessageLoadTask(MessageCenterNew messageCenter, boolean shouldReplace, String stockCode, String messageType, ArrayList pending) {
        this.messageCenter = messageCenter;
        this.code = stockCode;
        this.type = messageType;
        this.replace = shouldReplace;
        this.pending = pending;
    }

    @Override
    public void run() {
        boolean flag = false;
        String normalizedCode = normalizeCode();
        ArrayList messages = MessageCenterNew.queryMessages(this.messageCenter, normalizedCode, 0);
        Logger.debug(MessageCenterNew.TAG, new StringBuilder("list size is null##").append(messages == null).toString());
        if (messages != null && messages.size() > 0) {
            Logger.debug(MessageCenterNew.TAG, "list size##" + messages.size());
        }
        // Replace mode needs a non-empty pending list: the list is cleared and rebuilt with
        // pending items ahead of the queried ones, the sort below sets the final order, and only
        // this branch clears firstLoad.
        if (this.replace && this.pending != null && this.pending.size() > 0) {
            this.messageCenter.messageList.clear();
            if (messages != null && messages.size() > 0) {
                this.messageCenter.messageList.addAll(this.pending);
                this.messageCenter.messageList.addAll(messages);
            } else {
                this.messageCenter.messageList.addAll(this.pending);
            }
            this.messageCenter.firstLoad = false;
            flag = true;
        } else if (messages != null && messages.size() > 0) {
            this.messageCenter.messageList.addAll(messages);
            flag = true;
        } else if (MessageCenterNew.TYPE_OLD.equalsIgnoreCase(this.type)) {
            MessageCenterNew.setHasMore(this.messageCenter, false);
        }
        if (flag) {
            Collections.sort(this.messageCenter.messageList, this.messageCenter.messageComparator);
            MessageCenterNew.setMessageList(this.messageCenter, this.messageCenter.messageList);
        }
        MessageCenterNew.getUiHandler(this.messageCenter).post(new MessageLoadCompleteRunnable(this));
    }

    /**
     * Trims and strips every whitespace run before ComponentUtils.normalize, so " 600 000 "
     * becomes "600000"; code must not be null.
     */
    private String normalizeCode() {
        return ComponentUtils.normalize(this.code.trim().replaceAll("\\s+", ""));
    }
}
