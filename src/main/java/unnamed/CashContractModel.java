/*
 * Table model for the owner's contract list, capped at 5000 rows. Its column names and ids are
 * copied from the owner when the model is built.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashContractModel extends BaseComponent
{
    final JhlcCashContractMaintain owner;
    
    public CashContractModel(final JhlcCashContractMaintain owner) {
        super(owner);
        this.owner = owner;
        this.maxRowCount = 5000;
        this.columnNames = JhlcCashContractMaintain.getColumnNames(owner);
        this.columnIds = JhlcCashContractMaintain.getColumnIds(owner);
    }
}
