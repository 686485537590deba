// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ProductSharedConfigurationADT.getTriggeringComponentX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TriggeringComponentX1 {
    private String addressIDX1;

    public String getAddressIDX1() {
        return addressIDX1;
    }

    private String captionX1;

    public String getCaptionX1() {
        return captionX1;
    }

    private AtrNameValuesADT[] relevantAttributesX1;

    public AtrNameValuesADT[] getRelevantAttributesX1() {
        return relevantAttributesX1;
    }

    private String serviceTypeX1;

    public String getServiceTypeX1() {
        return serviceTypeX1;
    }
}
