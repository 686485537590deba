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

    public String getActionTypeX11() {
        return null;
    }

    public String getActivationLocationX11() {
        return null;
    }

    public String getCustomerIDX11() {
        return null;
    }

    public String getEquipmentMakeX11() {
        return equipmentMakeX11;
    }

    public String getEquipmentModelX11() {
        return equipmentModelX11;
    }

    public String getEquipmentSKUX11() {
        return null;
    }

    public String getFAIDX11() {
        return fAIDX11;
    }

    public String getICCIDX11() {
        return null;
    }

    public String getIMEIX11() {
        return null;
    }

    public String getInitialAllowanceIDX11() {
        return null;
    }

    public String getMSISDNX11() {
        return null;
    }

    public String getOfferPlanIDX11() {
        return null;
    }

    public String getReasonIDX11() {
        return reasonIDX11;
    }

    public String getRutSalesPersonX11() {
        return null;
    }

    public String getSIM_SKUX11() {
        return null;
    }

    public Object getUserX11() {
        return null;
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
