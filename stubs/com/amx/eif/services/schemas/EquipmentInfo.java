// Stand-in for the host platform's EquipmentInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EquipmentInfo {
    public EquipmentInfo() {
    }

    public void setColor(String arg0) {
    }

    public void setEquipmentMake(String arg0) {
    }

    public void setEquipmentModelNumber(String arg0) {
    }

    public void setEquipmentType(String arg0) {
    }

    public void setMaterialCode(String arg0) {
    }
}
