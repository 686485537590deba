// Stand-in for the host platform's OfferInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class OfferInfo {
    private String hostofferID;
    public OfferInfo() {
    }

    public Object getofferID() {
        return (Object) (Object) hostofferID;
    }

    public void setdescription(Object arg0) {
    }

    public void setmainBoPlan(String arg0) {
    }

    public void setofferID(String arg0) {
        hostofferID = arg0;
    }

    public void setofferPrice(Object arg0) {
    }
}
