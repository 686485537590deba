// Stand-in for the host platform's ReserveEquipmentRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ReserveEquipmentRequest {
    public void setClassMovement(String arg0) {
    }

    public void setListMaterials(ListMaterials arg0) {
    }

    public void setPlant(String arg0) {
    }
}
