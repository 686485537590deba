// Stand-in for the host platform's BillingSnapshot; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class BillingSnapshot {
    public BillingSnapshot() {
    }

    private BillingInfo billingInfo;

    public void setBillingInfo(BillingInfo arg0) {
        billingInfo = arg0;
    }

    private TypedCollection chargeInfo;

    public void setChargeInfo(TypedCollection arg0) {
        chargeInfo = arg0;
    }

    private TypedCollection pricePlan;

    public void setPricePlan(TypedCollection arg0) {
        pricePlan = arg0;
    }
}
