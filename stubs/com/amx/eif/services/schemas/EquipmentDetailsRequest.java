// Stand-in for the host platform's EquipmentDetailsRequest; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EquipmentDetailsRequest {
    public EquipmentDetailsRequest() {
    }

    private String equipmentIdentifier;

    public void setEquipmentIdentifier(String arg0) {
        equipmentIdentifier = arg0;
    }

    private String equipmentMake;

    public void setEquipmentMake(String arg0) {
        equipmentMake = arg0;
    }

    private String equipmentModel;

    public void setEquipmentModel(String arg0) {
        equipmentModel = arg0;
    }

    private String equipmentType;

    public void setEquipmentType(String arg0) {
        equipmentType = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }

    private String orderActionType;

    public void setOrderActionType(String arg0) {
        orderActionType = arg0;
    }
}
