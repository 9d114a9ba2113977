/*
 * Holds one code, one name and one value string for a KFSJJkh owner. All three are null until a
 * caller sets them.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class RecordHolder {

    public RecordHolder(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
    }

    public String code;
    public String name;
    public String value;
    final KFSJJkh owner;
}
