// Stand-in for the host platform's CM7OrderInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7OrderInfo {

    private CM7OfferToBeCalculated[] orderOffers;
    private int subscrNumber;
    public CM7OfferToBeCalculated[] getOrderOffers() {
        return orderOffers;
    }

    public int getSubscrNumber() {
        return subscrNumber;
    }

    public void setActivityTime(byte arg0) {
    }

    public void setOrderOffers(CM7OfferToBeCalculated[] arg0) {
        orderOffers = arg0;
    }

    public void setSamKey(String arg0) {
    }

    public void setSubscrNumber(int arg0) {
        subscrNumber = arg0;
    }

    public void setActivityType(Object arg0) {
    }
}
