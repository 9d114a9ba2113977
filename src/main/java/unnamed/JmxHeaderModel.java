/*
 * Header model for KFSJJmx lists that starts at index 0 and reads the column ids and names from
 * the owner once, when it is built.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxHeaderModel extends BaseComponent {

    public JmxHeaderModel(KFSJJmx kfsjjmx) {
        super(kfsjjmx);
        owner = kfsjjmx;
        startIndex = 0;
        columnIds = KFSJJmx.getColumnIds(kfsjjmx);
        columnNames = KFSJJmx.getColumnNames(kfsjjmx);
    }

    final KFSJJmx owner;
}
