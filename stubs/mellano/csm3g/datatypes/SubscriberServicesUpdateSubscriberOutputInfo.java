// Stand-in for the host platform's SubscriberServicesUpdateSubscriberOutputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberServicesUpdateSubscriberOutputInfo {
    public SubscriberServicesUpdateSubscriberOutputInfo() {
    }

    public void setClosedAndReopenedOffers(ClosedAndReopenedOfferInfo[] arg0) {
    }

    public void setUnAssignedAll() {
    }
}
