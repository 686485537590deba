// Stand-in for the host platform's SubLineInfo; derived from this project's calls.
package mellano.oms.mass;

public class SubLineInfo {
    private String equipmentSKUX9;
    private String iMSIX9;
    private String mSISDNX9;

    private String dealerCodeX9;

    public String getDealerCodeX9() {
        return dealerCodeX9;
    }

    public String getEquipmentSKUX9() {
        return equipmentSKUX9;
    }

    private String fnFIndicatorX9;

    public String getFnFIndicatorX9() {
        return fnFIndicatorX9;
    }

    private String iCCIDX9;

    public String getICCIDX9() {
        return iCCIDX9;
    }

    private String iMEIX9;

    public String getIMEIX9() {
        return iMEIX9;
    }

    public String getIMSIX9() {
        return iMSIX9;
    }

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    private String offerIDX9;

    public String getOfferIDX9() {
        return offerIDX9;
    }

    private String requestSubLineNumberX9;

    public String getRequestSubLineNumberX9() {
        return requestSubLineNumberX9;
    }

    public void setEquipmentSKUX9(String arg0) {
        equipmentSKUX9 = arg0;
    }

    public void setIMSIX9(String arg0) {
        iMSIX9 = arg0;
    }

    public void setMSISDNX9(String arg0) {
        mSISDNX9 = arg0;
    }
}
