// Stand-in for the host platform's BillingOffers; derived from this project's calls.
package mellano.oms.omsinterface;

public class BillingOffers {
    public BillingOffers() {
    }

    private String billingOfferID;

    public void setBillingOfferID(String arg0) {
        billingOfferID = arg0;
    }

    private String billingOfferName;

    public void setBillingOfferName(String arg0) {
        billingOfferName = arg0;
    }
}
