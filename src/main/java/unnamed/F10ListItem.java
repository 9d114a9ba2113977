/*
 * Plain data holder for one F10List row. type picks the row kind in F10ListAdapter (0 gives a
 * title row, anything else a subtitle row); title rows show title, and subtitle rows show value
 * plus extra. A null extra shows a no-data hint and, while values are visible, disables the row.
 * F10ListAdapter reads neither subType nor hint.
 */
package unnamed;

import com.evtanix.android.component.F10List;

//f10列表项
public class F10ListItem {
    private int type;
    private int subType;
    private String title;
    private String value;
    private String hint;
    private String extra;

    final F10List owner;

    public F10ListItem(F10List f10List) {
        this.owner = f10List;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
