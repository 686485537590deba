// Stand-in for the host platform's BillingSnapshot; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class BillingSnapshot {
    public BillingSnapshot() {
    }

    public void setBillingInfo(BillingInfo arg0) {
    }

    public void setChargeInfo(TypedCollection arg0) {
    }

    public void setPricePlan(TypedCollection arg0) {
    }
}
