// Stand-in for the host platform's PreActivationRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class PreActivationRequestLine extends MassRequestLine {
    public String getDealerCodeX9() {
        return null;
    }

    public String getEquipmentSKUX9() {
        return null;
    }

    public String getICCIDX9() {
        return null;
    }

    public String getIMEIX9() {
        return null;
    }

    public String getOfferIDX9() {
        return null;
    }

    public void setMSISDNX9(String arg0) {
    }
}
