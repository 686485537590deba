// Stand-in for the host platform's ProvideWirelessRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ProvideWirelessRequest {
    private String ceaseServiceCodeX11;
    private String equipmentMakeX9;
    private String equipmentModelX9;
    private String equipmentSKUX9;
    private String mSISDNX9;
    private String reasonTextX9;
    private Date sRDX9;
    private String validationTypeX11;

    public String getAcquisitionTypeX9() {
        return null;
    }

    public String getActionTypeX9() {
        return null;
    }

    public String getCAPX9() {
        return null;
    }

    public String getCeaseServiceCodeX11() {
        return ceaseServiceCodeX11;
    }

    public int getCobroCargoInicialSIMX9() {
        return 0;
    }

    public String getContractIDX9() {
        return null;
    }

    public String getCreditScoreX9() {
        return null;
    }

    public String getCustomerIDX9() {
        return null;
    }

    public String getEquipmentCommitmentDurationX9() {
        return null;
    }

    public String getEquipmentMakeX9() {
        return equipmentMakeX9;
    }

    public String getEquipmentModelX9() {
        return equipmentModelX9;
    }

    public String getEquipmentSKUX9() {
        return equipmentSKUX9;
    }

    public String getExternalProviderX9() {
        return null;
    }

    public String getFAIDX9() {
        return null;
    }

    public String getICCIDX9() {
        return null;
    }

    public String getIMEIX9() {
        return null;
    }

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    public String getNumberOfInstallmentsX9() {
        return null;
    }

    public String getOfferPlanIDX9() {
        return null;
    }

    public String getOnBehalfUserX9() {
        return null;
    }

    public String getPercentageSubsidyX9() {
        return null;
    }

    public String getReasonIDX9() {
        return null;
    }

    public String getReasonTextX9() {
        return reasonTextX9;
    }

    public String getSIMSKUX9() {
        return null;
    }

    public Date getSRDX9() {
        return sRDX9;
    }

    public String getTraceabilityCodeX11() {
        return null;
    }

    public String getUserX9() {
        return null;
    }

    public String getValidationTypeX11() {
        return validationTypeX11;
    }

    public void setCeaseServiceCodeX11(String arg0) {
        ceaseServiceCodeX11 = arg0;
    }

    public void setEquipmentMakeX9(String arg0) {
        equipmentMakeX9 = arg0;
    }

    public void setEquipmentModelX9(String arg0) {
        equipmentModelX9 = arg0;
    }

    public void setEquipmentSKUX9(String arg0) {
        equipmentSKUX9 = arg0;
    }

    public void setMSISDNX9(String arg0) {
        mSISDNX9 = arg0;
    }

    public void setReasonTextX9(String arg0) {
        reasonTextX9 = arg0;
    }

    public void setSRDX9(Date arg0) {
        sRDX9 = arg0;
    }

    public void setValidationTypeX11(String arg0) {
        validationTypeX11 = arg0;
    }
}
