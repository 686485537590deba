// Stand-in for the host platform's QOfferInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QOfferInfo {
    public int getOfferInstance() {
        return 0;
    }

    public void setPayChannelId(long arg0) {
    }
}
