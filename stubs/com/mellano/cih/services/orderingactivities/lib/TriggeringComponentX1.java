// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ProductSharedConfigurationADT.getTriggeringComponentX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TriggeringComponentX1 {
    public String getAddressIDX1() {
        return null;
    }

    public String getCaptionX1() {
        return null;
    }

    public AtrNameValuesADT[] getRelevantAttributesX1() {
        return null;
    }

    public String getServiceTypeX1() {
        return null;
    }
}
