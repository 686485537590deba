// Stand-in for the host platform's SrvAgrInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SrvAgrInfo {
    private int offerInstanceId;

    public SrvAgrInfo(SrvAgrInfo arg0) {
    }

    public int getOfferInstanceId() {
        return offerInstanceId;
    }

    public String getSoc() {
        return null;
    }

    public boolean isOfferInstanceIdNull() {
        return false;
    }

    public byte getStatus() {
        return 0;
    }

    public void setEffectiveDate(Object arg0) {
    }

    public void setOfferInstanceId(int arg0) {
        offerInstanceId = arg0;
    }
}
