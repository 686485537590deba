// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput.getChargeInfosOut(...); derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.omsinterface.ChargeInfo;

public class ChargeInfosOutResult {
    public void add(ChargeInfo arg0) {
    }
}
