// Stand-in for the host platform's FlexibleAttribute; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class FlexibleAttribute {
    public FlexibleAttribute() {
    }

    private String attributeName;

    public void setAttributeName(String arg0) {
        attributeName = arg0;
    }

    private String attributeValue;

    public void setAttributeValue(String arg0) {
        attributeValue = arg0;
    }
}
