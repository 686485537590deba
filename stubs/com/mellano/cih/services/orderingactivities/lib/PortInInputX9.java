// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ValidatePortInInput.getPortInInputX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortInInputX9 {
    private String equipmentIDX9;

    public String getEquipmentIDX9() {
        return equipmentIDX9;
    }

    private String extProviderCategoryX9;

    public String getExtProviderCategoryX9() {
        return extProviderCategoryX9;
    }

    private String externalProviderX9;

    public String getExternalProviderX9() {
        return externalProviderX9;
    }

    private String identificationNumberX9;

    public String getIdentificationNumberX9() {
        return identificationNumberX9;
    }

    private String mSISDNX9;

    public String getMSISDNX9() {
        return mSISDNX9;
    }

    private String nIPX9;

    public String getNIPX9() {
        return nIPX9;
    }

    private String numberOriginalTypeX9;

    public String getNumberOriginalTypeX9() {
        return numberOriginalTypeX9;
    }

    private String traceabilityCodeX11;

    public String getTraceabilityCodeX11() {
        return traceabilityCodeX11;
    }

    private String typeofIDX9;

    public String getTypeofIDX9() {
        return typeofIDX9;
    }

    private String validationTypeX11;

    public String getValidationTypeX11() {
        return validationTypeX11;
    }
}
