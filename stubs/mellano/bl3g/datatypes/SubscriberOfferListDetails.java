// Stand-in for the host platform's SubscriberOfferListDetails; derived from this project's calls.
package mellano.bl3g.datatypes;

public class SubscriberOfferListDetails {
    public SubscriberOfferListDetails() {
    }

    public Object[] getSubOfferList() {
        return null;
    }

    public void setSubOfferList(SubscriberOfferList[] arg0) {
    }
}
