// Stand-in for the host platform's ProvideActivationOnDemandRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProvideActivationOnDemandRequest {
    private String acquisitionTypeX11;
    private String equipmentMakeX11;
    private String equipmentModelX11;
    private String fAIDX11;
    private String reasonIDX11;

    public String getAcquisitionTypeX11() {
        return acquisitionTypeX11;
    }

    private String actionTypeX11;

    public String getActionTypeX11() {
        return actionTypeX11;
    }

    private String activationLocationX11;

    public String getActivationLocationX11() {
        return activationLocationX11;
    }

    private String customerIDX11;

    public String getCustomerIDX11() {
        return customerIDX11;
    }

    public String getEquipmentMakeX11() {
        return equipmentMakeX11;
    }

    public String getEquipmentModelX11() {
        return equipmentModelX11;
    }

    private String equipmentSKUX11;

    public String getEquipmentSKUX11() {
        return equipmentSKUX11;
    }

    public String getFAIDX11() {
        return fAIDX11;
    }

    private String iCCIDX11;

    public String getICCIDX11() {
        return iCCIDX11;
    }

    private String iMEIX11;

    public String getIMEIX11() {
        return iMEIX11;
    }

    private String initialAllowanceIDX11;

    public String getInitialAllowanceIDX11() {
        return initialAllowanceIDX11;
    }

    private String mSISDNX11;

    public String getMSISDNX11() {
        return mSISDNX11;
    }

    private String offerPlanIDX11;

    public String getOfferPlanIDX11() {
        return offerPlanIDX11;
    }

    public String getReasonIDX11() {
        return reasonIDX11;
    }

    private String rutSalesPersonX11;

    public String getRutSalesPersonX11() {
        return rutSalesPersonX11;
    }

    private String sIM_SKUX11;

    public String getSIM_SKUX11() {
        return sIM_SKUX11;
    }

    private Object userX11;

    public Object getUserX11() {
        return userX11;
    }

    public void setAcquisitionTypeX11(String arg0) {
        acquisitionTypeX11 = arg0;
    }

    public void setEquipmentMakeX11(String arg0) {
        equipmentMakeX11 = arg0;
    }

    public void setEquipmentModelX11(String arg0) {
        equipmentModelX11 = arg0;
    }

    public void setFAIDX11(String arg0) {
        fAIDX11 = arg0;
    }

    public void setReasonIDX11(String arg0) {
        reasonIDX11 = arg0;
    }
}
