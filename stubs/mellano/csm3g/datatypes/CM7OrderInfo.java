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

    private byte activityTime;

    public void setActivityTime(byte arg0) {
        activityTime = arg0;
    }

    public void setOrderOffers(CM7OfferToBeCalculated[] arg0) {
        orderOffers = arg0;
    }

    private String samKey;

    public void setSamKey(String arg0) {
        samKey = arg0;
    }

    public void setSubscrNumber(int arg0) {
        subscrNumber = arg0;
    }

    private Object activityType;

    public void setActivityType(Object arg0) {
        activityType = arg0;
    }
}
