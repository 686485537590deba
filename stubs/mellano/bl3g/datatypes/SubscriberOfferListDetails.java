// Stand-in for the host platform's SubscriberOfferListDetails; derived from this project's calls.
package mellano.bl3g.datatypes;

public class SubscriberOfferListDetails {
    private SubscriberOfferList[] hostSubOfferList;
    public SubscriberOfferListDetails() {
    }

    public Object[] getSubOfferList() {
        return (Object[]) (Object) hostSubOfferList;
    }

    public void setSubOfferList(SubscriberOfferList[] arg0) {
        hostSubOfferList = arg0;
    }
}
