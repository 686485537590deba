// Stand-in for the host platform's SelectOfferBase; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.omsinterface.TotalCharges;

public class SelectOfferBase {
    public SelectOfferBase() {
    }

    protected void addChargeToTotalsFromOtherProducts(TotalCharges arg0, ApChargeInfo arg1) {
    }
}
