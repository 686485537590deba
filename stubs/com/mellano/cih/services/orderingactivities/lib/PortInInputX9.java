// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ValidatePortInInput.getPortInInputX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortInInputX9 {
    public String getEquipmentIDX9() {
        return null;
    }

    public String getExtProviderCategoryX9() {
        return null;
    }

    public String getExternalProviderX9() {
        return null;
    }

    public String getIdentificationNumberX9() {
        return null;
    }

    public String getMSISDNX9() {
        return null;
    }

    public String getNIPX9() {
        return null;
    }

    public String getNumberOriginalTypeX9() {
        return null;
    }

    public String getTraceabilityCodeX11() {
        return null;
    }

    public String getTypeofIDX9() {
        return null;
    }

    public String getValidationTypeX11() {
        return null;
    }
}
