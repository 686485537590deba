// Stand-in for the host platform's CM7CalculatedSubInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CalculatedSubInfo {
    public CM7CalculatedSubInfo() {
    }

    public void setCalculatedOfferInfo(CM7CalculatedOfferInfo[] arg0) {
    }

    public void setSubscrNumber(Object arg0) {
    }
}
