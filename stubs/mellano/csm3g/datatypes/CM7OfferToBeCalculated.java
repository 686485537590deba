// Stand-in for the host platform's CM7OfferToBeCalculated; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7OfferToBeCalculated {

    private Object offerId;
    private int offerInstanceId;
    public Object getOfferId() {
        return offerId;
    }

    public int getOfferInstanceId() {
        return offerInstanceId;
    }

    private String activityCode;

    public void setActivityCode(String arg0) {
        activityCode = arg0;
    }

    private Object effDate;

    public void setEffDate(Object arg0) {
        effDate = arg0;
    }

    private Object expDate;

    public void setExpDate(Object arg0) {
        expDate = arg0;
    }

    public void setOfferId(Object arg0) {
        offerId = arg0;
    }

    public void setOfferInstanceId(int arg0) {
        offerInstanceId = arg0;
    }
}
