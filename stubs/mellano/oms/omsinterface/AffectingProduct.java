// Stand-in for the host platform's AffectingProduct; derived from this project's calls.
package mellano.oms.omsinterface;

public class AffectingProduct {
    private String apID;

    public AffectingProduct() {
    }

    public String getapID() {
        return apID;
    }

    public void setapID(String arg0) {
        apID = arg0;
    }
}
