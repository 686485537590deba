// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.TriggeringComponentForSharedConfigurationADT.getRelevantAttributesX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RelevantAttributesX1 {
    private String nameOfAttributeX1;

    public String getNameOfAttributeX1() {
        return nameOfAttributeX1;
    }

    private Object[] validValuesOfAttributeX1;

    public Object[] getValidValuesOfAttributeX1() {
        return validValuesOfAttributeX1;
    }
}
