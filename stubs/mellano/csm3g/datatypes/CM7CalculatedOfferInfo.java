// Stand-in for the host platform's CM7CalculatedOfferInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CalculatedOfferInfo {
    private int offerInstanceId;
    private short occurrenceNo;

    private Object offerId;
    public CM7CalculatedOfferInfo() {
    }

    public void setOccurrenceNo(short arg0) {
        occurrenceNo = arg0;
    }

    public void setOfferId(Object arg0) {
        this.offerId = arg0;
    }

    public void setOfferInstanceId(int arg0) {
        offerInstanceId = arg0;
    }

    public short getOccurrenceNo() {
        return occurrenceNo;
    }

    public Object getOfferId() {
        return offerId;
    }

    public int getOfferInstanceId() {
        return offerInstanceId;
    }
}
