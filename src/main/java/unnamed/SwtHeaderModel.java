/*
 * Header model for KFSJJlswt lists that starts at index 0 and reads the column ids and names from
 * the owner once, at construction.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtHeaderModel extends BaseComponent {

    public SwtHeaderModel(KFSJJlswt kfsjjlswt) {
        super(kfsjjlswt);
        owner = kfsjjlswt;
        startIndex = 0;
        columnIds = KFSJJlswt.getColumnIds(kfsjjlswt);
        columnNames = KFSJJlswt.getColumnNames(kfsjjlswt);
    }

    final KFSJJlswt owner;
}
