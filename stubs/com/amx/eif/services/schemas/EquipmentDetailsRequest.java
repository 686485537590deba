// Stand-in for the host platform's EquipmentDetailsRequest; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EquipmentDetailsRequest {
    public EquipmentDetailsRequest() {
    }

    public void setEquipmentIdentifier(String arg0) {
    }

    public void setEquipmentMake(String arg0) {
    }

    public void setEquipmentModel(String arg0) {
    }

    public void setEquipmentType(String arg0) {
    }

    public void setMaterialCode(String arg0) {
    }

    public void setOrderActionType(String arg0) {
    }
}
