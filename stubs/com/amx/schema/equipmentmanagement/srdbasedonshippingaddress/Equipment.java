// Stand-in for the host platform's Equipment; derived from this project's calls.
package com.amx.schema.equipmentmanagement.srdbasedonshippingaddress;

public class Equipment {
    public Equipment() {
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
