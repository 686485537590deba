// Stand-in for the host platform's OfferInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class OfferInfo {
    private String offerID;
    public OfferInfo() {
    }

    public Object getofferID() {
        return offerID;
    }

    private Object description;

    public void setdescription(Object arg0) {
        description = arg0;
    }

    private String mainBoPlan;

    public void setmainBoPlan(String arg0) {
        mainBoPlan = arg0;
    }

    public void setofferID(String arg0) {
        offerID = arg0;
    }

    private Object offerPrice;

    public void setofferPrice(Object arg0) {
        offerPrice = arg0;
    }
}
