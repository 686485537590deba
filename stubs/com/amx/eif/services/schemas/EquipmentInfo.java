// Stand-in for the host platform's EquipmentInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EquipmentInfo {
    public EquipmentInfo() {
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

    private String equipmentType;

    public void setEquipmentType(String arg0) {
        equipmentType = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }
}
