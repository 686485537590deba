// Stand-in for the host platform's SubscriberOfferList; derived from this project's calls.
package mellano.bl3g.datatypes;

public class SubscriberOfferList {
    public SubscriberOfferList() {
    }

    private long[] offerId;

    public void setOfferId(long[] arg0) {
        offerId = arg0;
    }

    private long subscriberNo;

    public void setSubscriberNo(long arg0) {
        subscriberNo = arg0;
    }
}
