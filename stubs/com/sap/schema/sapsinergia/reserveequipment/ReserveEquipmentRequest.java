// Stand-in for the host platform's ReserveEquipmentRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ReserveEquipmentRequest {
    private String classMovement;

    public void setClassMovement(String arg0) {
        classMovement = arg0;
    }

    private ListMaterials listMaterials;

    public void setListMaterials(ListMaterials arg0) {
        listMaterials = arg0;
    }

    private String plant;

    public void setPlant(String arg0) {
        plant = arg0;
    }
}
