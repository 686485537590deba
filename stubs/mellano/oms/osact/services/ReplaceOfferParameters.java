// Stand-in for the host platform's ReplaceOfferParameters; derived from this project's calls.
package mellano.oms.osact.services;

public class ReplaceOfferParameters {
    private String reasonID;

    public String getReasonID() {
        return reasonID;
    }

    public Object isPerformQuote() {
        return null;
    }

    public void setPerformQuote(boolean arg0) {
    }

    public void setReasonID(String arg0) {
        reasonID = arg0;
    }
}
