/*
 * Plain holder for one row the RzrqJcTyzq screen can pick from a list: code, name, price,
 * quantity, date and status, each kept as a string with a getter and a setter. RzrqJcTyzqHandler
 * passes such an item to setValueFromList under message 4.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqListItem {
    private String code;
    private String date;
    private String name;
    private String price;
    private String quantity;
    private String status;
    final RzrqJcTyzq tyzq;

    /**
     * Only the owner is set here; every string field stays null until its setter is called, so
     * readers must allow for null.
     */
    public RzrqJcTyzqListItem(final RzrqJcTyzq tyzq) {
        this.tyzq = tyzq;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(final String quantity) {
        this.quantity = quantity;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }
}
