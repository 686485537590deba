// Stand-in for the host platform's CM7OrderInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7OrderInfo {
    public CM7OfferToBeCalculated[] getOrderOffers() {
        return null;
    }

    public Object getSubscrNumber() {
        return null;
    }
}
