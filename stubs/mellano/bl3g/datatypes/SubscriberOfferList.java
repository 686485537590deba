// Stand-in for the host platform's SubscriberOfferList; derived from this project's calls.
package mellano.bl3g.datatypes;

public class SubscriberOfferList {
    public SubscriberOfferList() {
    }

    public void setOfferId(long[] arg0) {
    }

    public void setSubscriberNo(long arg0) {
    }
}
