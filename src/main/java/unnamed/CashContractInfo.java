/*
 * Holds one contract's id, name, start date, end date and status as strings, each written through
 * its own setter. Every field stays null until it is set.
 */
package unnamed;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

public class CashContractInfo
{
    private String contractId;
    private String contractName;
    /**
     * Dates are kept as raw strings, and no format is checked or parsed here.
     */
    private String startDate;
    private String endDate;
    private String status;
    /**
     * Screen this record belongs to, fixed at construction.
     */
    final JhlcCashContractMaintain owner;
    
    public CashContractInfo(final JhlcCashContractMaintain owner) {
        this.owner = owner;
    }
    
    public String getContractId() {
        return this.contractId;
    }
    
    public void setContractId(final String contractId) {
        this.contractId = contractId;
    }
    
    public String getContractName() {
        return this.contractName;
    }
    
    public void setContractName(final String contractName) {
        this.contractName = contractName;
    }
    
    public String getStartDate() {
        return this.startDate;
    }
    
    public void setStartDate(final String startDate) {
        this.startDate = startDate;
    }
    
    public String getEndDate() {
        return this.endDate;
    }
    
    public void setEndDate(final String endDate) {
        this.endDate = endDate;
    }
    
    public String getStatus() {
        return this.status;
    }
    
    public void setStatus(final String status) {
        this.status = status;
    }
}
