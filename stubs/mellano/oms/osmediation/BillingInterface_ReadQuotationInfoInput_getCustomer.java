// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput.getCustomer(...); derived from this project's calls.
package mellano.oms.osmediation;

public class BillingInterface_ReadQuotationInfoInput_getCustomer {
    private String iD;

    public String getID() {
        return iD;
    }

    private Object cycleCode;

    public Object getcycleCode() {
        return cycleCode;
    }
}
