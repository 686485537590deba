// Stand-in for the host platform's SubscriberServicesUpdateSubscriberOutputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Stores and returns the offers array as given; both flags always read false, and setUnAssignedAll
 * does nothing.
 */
public class SubscriberServicesUpdateSubscriberOutputInfo {

    private ClosedAndReopenedOfferInfo[] closedAndReopenedOffers;
    public SubscriberServicesUpdateSubscriberOutputInfo() {
    }

    public void setClosedAndReopenedOffers(ClosedAndReopenedOfferInfo[] arg0) {
        this.closedAndReopenedOffers = arg0;
    }

    public void setUnAssignedAll() {
    }

    public ClosedAndReopenedOfferInfo[] getClosedAndReopenedOffers() {
        return closedAndReopenedOffers;
    }

    private boolean closedAndReopenedOffersNull;

    public boolean isClosedAndReopenedOffersNull() {
        return closedAndReopenedOffersNull;
    }

    private boolean closedAndReopenedOffersUnAssigned;

    public boolean isClosedAndReopenedOffersUnAssigned() {
        return closedAndReopenedOffersUnAssigned;
    }
}
