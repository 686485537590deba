// Stand-in for the host platform's SubLineInfo; derived from this project's calls.
package mellano.oms.mass;

public class SubLineInfo {
    private String equipmentSKUX9;
    private String iMSIX9;
    private String mSISDNX9;

    public String getDealerCodeX9() {
        return null;
    }

    public String getEquipmentSKUX9() {
        return equipmentSKUX9;
    }

    public String getFnFIndicatorX9() {
        return null;
    }

    public String getICCIDX9() {
        return null;
    }

    public String getIMEIX9() {
        return null;
    }

    public String getIMSIX9() {
        return iMSIX9;
    }

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    public String getOfferIDX9() {
        return null;
    }

    public String getRequestSubLineNumberX9() {
        return null;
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
