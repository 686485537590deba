// Stand-in for the host platform's PreActivationRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class PreActivationRequestLine extends MassRequestLine {
    private String dealerCodeX9;

    public String getDealerCodeX9() {
        return dealerCodeX9;
    }

    private String equipmentSKUX9;

    public String getEquipmentSKUX9() {
        return equipmentSKUX9;
    }

    private String iCCIDX9;

    public String getICCIDX9() {
        return iCCIDX9;
    }

    private String iMEIX9;

    public String getIMEIX9() {
        return iMEIX9;
    }

    private String offerIDX9;

    public String getOfferIDX9() {
        return offerIDX9;
    }

    private String mSISDNX9;

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    public void setMSISDNX9(String arg0) {
        mSISDNX9 = arg0;
    }
}
