// Stand-in for the host platform's ReplaceOfferParameters; derived from this project's calls.
package mellano.oms.osact.services;

public class ReplaceOfferParameters {
    private String reasonID;

    public String getReasonID() {
        return reasonID;
    }

    private Object performQuote;

    public Object isPerformQuote() {
        return performQuote;
    }

    public void setPerformQuote(boolean arg0) {
        performQuote = arg0;
    }

    public void setReasonID(String arg0) {
        reasonID = arg0;
    }
}
