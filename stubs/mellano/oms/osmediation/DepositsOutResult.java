// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput.getDepositsOut(...); derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.omsinterface.Deposit;

public class DepositsOutResult {
    public void add(Deposit arg0) {
    }
}
