// Stand-in for the host platform's Equipment; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class Equipment {
    public Equipment() {
    }

    private String equipmentType;

    public void setEquipmentType(String arg0) {
        equipmentType = arg0;
    }

    private String fulFillmentOption;

    public void setFulFillmentOption(String arg0) {
        fulFillmentOption = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }
}
