// Stand-in for the host platform's QOfferInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QOfferInfo {
    private int offerInstance;

    public int getOfferInstance() {
        return offerInstance;
    }

    private long payChannelId;

    public void setPayChannelId(long arg0) {
        payChannelId = arg0;
    }
}
