/*
 * Bundles a count of months of recurring charges paid in advance with the recurring charge
 * entries, filled through the setters or in one step by createRcChargeInfo.
 */
package mellano.oms.cust.osact.foundation;

import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.infra.Factory;

import java.util.List;

/*
    Holds the recurring charge details (number of months paid in advance
    and the recurring charges) of a service inventory request.
*/
public class RcChargeInfo {
    /**
     * Starts at 0 months with a null charge list until the setters run.
     */
    private int rcInAdvanceNumOfMonths = 0;
    private List<ApChargeInfoImpl> recurringCharges = null;
    
    public RcChargeInfo() {
        super();
    }

    public void setRcInAdvanceNumOfMonths(int rcInAdvanceNumOfMonths) {
        this.rcInAdvanceNumOfMonths = rcInAdvanceNumOfMonths;
    }

    public int getRcInAdvanceNumOfMonths() {
        return rcInAdvanceNumOfMonths;
    }

    public void setRecurringCharges(List<ApChargeInfoImpl> recurringCharges) {
        this.recurringCharges = recurringCharges;
    }

    public List<ApChargeInfoImpl> getRecurringCharges() {
        return recurringCharges;
    }
    
    /**
     * Gets the instance from Factory.CreateAnon instead of the constructor, then sets both fields;
     * the list is stored as passed, so null stays null.
     */
    public static RcChargeInfo createRcChargeInfo(int numOfMonths, List<ApChargeInfoImpl> rcCharges) {
        RcChargeInfo rcChargeInfo = (RcChargeInfo)Factory.CreateAnon(RcChargeInfo.class);       
        rcChargeInfo.setRcInAdvanceNumOfMonths(numOfMonths);
        rcChargeInfo.setRecurringCharges(rcCharges);
        return rcChargeInfo;
    }
}
