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

    private String acquisitionTypeX9;

    public String getAcquisitionTypeX9() {
        return acquisitionTypeX9;
    }

    private String actionTypeX9;

    public String getActionTypeX9() {
        return actionTypeX9;
    }

    private String cAPX9;

    public String getCAPX9() {
        return cAPX9;
    }

    public String getCeaseServiceCodeX11() {
        return ceaseServiceCodeX11;
    }

    private int cobroCargoInicialSIMX9;

    public int getCobroCargoInicialSIMX9() {
        return cobroCargoInicialSIMX9;
    }

    private String contractIDX9;

    public String getContractIDX9() {
        return contractIDX9;
    }

    private String creditScoreX9;

    public String getCreditScoreX9() {
        return creditScoreX9;
    }

    private String customerIDX9;

    public String getCustomerIDX9() {
        return customerIDX9;
    }

    private String equipmentCommitmentDurationX9;

    public String getEquipmentCommitmentDurationX9() {
        return equipmentCommitmentDurationX9;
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

    private String externalProviderX9;

    public String getExternalProviderX9() {
        return externalProviderX9;
    }

    private String fAIDX9;

    public String getFAIDX9() {
        return fAIDX9;
    }

    private String iCCIDX9;

    public String getICCIDX9() {
        return iCCIDX9;
    }

    private String iMEIX9;

    public String getIMEIX9() {
        return iMEIX9;
    }

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    private String numberOfInstallmentsX9;

    public String getNumberOfInstallmentsX9() {
        return numberOfInstallmentsX9;
    }

    private String offerPlanIDX9;

    public String getOfferPlanIDX9() {
        return offerPlanIDX9;
    }

    private String onBehalfUserX9;

    public String getOnBehalfUserX9() {
        return onBehalfUserX9;
    }

    private String percentageSubsidyX9;

    public String getPercentageSubsidyX9() {
        return percentageSubsidyX9;
    }

    private String reasonIDX9;

    public String getReasonIDX9() {
        return reasonIDX9;
    }

    public String getReasonTextX9() {
        return reasonTextX9;
    }

    private String sIMSKUX9;

    public String getSIMSKUX9() {
        return sIMSKUX9;
    }

    public Date getSRDX9() {
        return sRDX9;
    }

    private String traceabilityCodeX11;

    public String getTraceabilityCodeX11() {
        return traceabilityCodeX11;
    }

    private String userX9;

    public String getUserX9() {
        return userX9;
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
