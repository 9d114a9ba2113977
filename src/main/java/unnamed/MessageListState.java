/*
 * Mutable holder for a message list's items, status code and page number. status and page start at
 * 0 and items starts null, so getItems returns null until setItems is called; page has a setter
 * but no getter.
 */
package unnamed;

import com.evtanix.android.component.MessageCenterNew;

import java.util.ArrayList;

public class MessageListState {
    final MessageCenterNew messageCenter;
    
    ArrayList items;
    int status;
    public int page;

    public MessageListState(MessageCenterNew messageCenter) {
        this.messageCenter = messageCenter;
        this.items = null;
        this.page = 0;
        this.status = 0;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
