// Stand-in for the host platform's BillingOffers; derived from this project's calls.
package mellano.oms.omsinterface;

public class BillingOffers {
    public BillingOffers() {
    }

    public void setBillingOfferID(String arg0) {
    }

    public void setBillingOfferName(String arg0) {
    }
}
