// Stand-in for the host platform's SubscriberOfferListDetails; derived from this project's calls.
package mellano.bl3g.datatypes;

public class SubscriberOfferListDetails {
    private SubscriberOfferList[] subOfferList;
    public SubscriberOfferListDetails() {
    }

    public Object[] getSubOfferList() {
        return (Object[]) (Object) subOfferList;
    }

    public void setSubOfferList(SubscriberOfferList[] arg0) {
        subOfferList = arg0;
    }
}
