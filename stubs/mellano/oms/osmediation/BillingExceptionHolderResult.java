// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput.getBillingExceptionHolder(...); derived from this project's calls.
package mellano.oms.osmediation;

public class BillingExceptionHolderResult {
    private Object value;

    public void setValue(Object arg0) {
        value = arg0;
    }
}
