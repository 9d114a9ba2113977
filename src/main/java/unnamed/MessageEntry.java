/*
 * Plain holder for one message's text, time value and record list; records starts null, and the
 * message center reference is stored alongside.
 */
package unnamed;

import com.evtanix.android.component.MessageCenterNew;

import java.util.ArrayList;

public class MessageEntry {
    final MessageCenterNew messageCenter;
    
    public String text;
    public long time;
    public ArrayList records;

    public MessageEntry(MessageCenterNew messageCenter) {
        this.messageCenter = messageCenter;
        this.records = null;
    }
}
