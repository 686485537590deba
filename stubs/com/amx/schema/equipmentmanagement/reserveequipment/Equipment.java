// Stand-in for the host platform's Equipment; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class Equipment {
    public Equipment() {
    }

    public void setEquipmentType(String arg0) {
    }

    public void setFulFillmentOption(String arg0) {
    }

    public void setMaterialCode(String arg0) {
    }
}
