// Stand-in for the host platform's CM7OfferToBeCalculated; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7OfferToBeCalculated {
    public Object getOfferId() {
        return null;
    }

    public int getOfferInstanceId() {
        return 0;
    }
}
