// Stand-in for the host platform's SrvAgrInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * The only constructor copies another instance field by field; soc, status and the null flag have
 * no setters of their own.
 */
public class SrvAgrInfo {
    private int offerInstanceId;

    public SrvAgrInfo(SrvAgrInfo arg0) {
        offerInstanceId = arg0.offerInstanceId;
        soc = arg0.soc;
        offerInstanceIdNull = arg0.offerInstanceIdNull;
        status = arg0.status;
        effectiveDate = arg0.effectiveDate;
    }

    public int getOfferInstanceId() {
        return offerInstanceId;
    }

    private String soc;

    public String getSoc() {
        return soc;
    }

    private boolean offerInstanceIdNull;

    public boolean isOfferInstanceIdNull() {
        return offerInstanceIdNull;
    }

    private byte status;

    public byte getStatus() {
        return status;
    }

    private Object effectiveDate;

    public void setEffectiveDate(Object arg0) {
        effectiveDate = arg0;
    }

    public void setOfferInstanceId(int arg0) {
        offerInstanceId = arg0;
    }
}
