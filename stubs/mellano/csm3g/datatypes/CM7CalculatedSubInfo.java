// Stand-in for the host platform's CM7CalculatedSubInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CalculatedSubInfo {

    private CM7CalculatedOfferInfo[] calculatedOfferInfo;
    private int subscrNumber;
    public CM7CalculatedSubInfo() {
    }

    public void setCalculatedOfferInfo(CM7CalculatedOfferInfo[] arg0) {
        this.calculatedOfferInfo = arg0;
    }

    public void setSubscrNumber(int arg0) {
        subscrNumber = arg0;
    }

    public CM7CalculatedOfferInfo[] getCalculatedOfferInfo() {
        return calculatedOfferInfo;
    }

    public int getSubscrNumber() {
        return subscrNumber;
    }
}
