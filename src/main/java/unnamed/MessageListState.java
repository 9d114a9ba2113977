package unnamed;

import com.evtanix.android.component.MessageCenterNew;

import java.util.ArrayList;

/**
 * Holds paging and load state for a message list; items stay null until setItems is called, and
 * page and status start at 0.
 */
public class MessageListState {
    final MessageCenterNew messageCenter;
    
    ArrayList items;
    int status;
    public int page;

    public MessageListState(MessageCenterNew mc) {
        this.messageCenter = mc;
        this.items = null;
        this.page = 0;
        this.status = 0;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int sts) {
        this.status = sts;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public void setItems(ArrayList its) {
        this.items = its;
    }

    public void setPage(int pg) {
        this.page = pg;
    }
}
