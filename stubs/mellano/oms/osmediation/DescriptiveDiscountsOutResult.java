// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput.getDescriptiveDiscountsOut(...); derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.omsinterface.DescriptiveDiscount;

public class DescriptiveDiscountsOutResult {
    public void add(DescriptiveDiscount arg0) {
    }
}
