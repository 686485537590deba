// Stand-in for the host platform's Equipment; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class Equipment {
    public Equipment() {
    }

    private String color;

    public void setColor(String arg0) {
        color = arg0;
    }

    private String equipmentMake;

    public void setEquipmentMake(String arg0) {
        equipmentMake = arg0;
    }

    private String equipmentModelNumber;

    public void setEquipmentModelNumber(String arg0) {
        equipmentModelNumber = arg0;
    }

    private String equipmentSerialNumber;

    public void setEquipmentSerialNumber(String arg0) {
        equipmentSerialNumber = arg0;
    }

    private String equipmentType;

    public void setEquipmentType(String arg0) {
        equipmentType = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }

    private String orderActionId;

    public void setOrderActionId(String arg0) {
        orderActionId = arg0;
    }

    private String planName;

    public void setPlanName(String arg0) {
        planName = arg0;
    }
}
