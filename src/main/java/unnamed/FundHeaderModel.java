/*
 * Header model for KFSJJlscj lists that starts at index 0 and reads the column ids and names from
 * the owner once, at construction.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlscj;

public class FundHeaderModel extends BaseComponent {

    public FundHeaderModel(KFSJJlscj kfsjjlscj) {
        super(kfsjjlscj);
        owner = kfsjjlscj;
        startIndex = 0;
        columnIds = KFSJJlscj.getColumnIds(kfsjjlscj);
        columnNames = KFSJJlscj.getColumnNames(kfsjjlscj);
    }

    final KFSJJlscj owner;
}
