// Stand-in for the host platform's FlexibleAttribute; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class FlexibleAttribute {
    public FlexibleAttribute() {
    }

    public void setAttributeName(String arg0) {
    }

    public void setAttributeValue(String arg0) {
    }
}
