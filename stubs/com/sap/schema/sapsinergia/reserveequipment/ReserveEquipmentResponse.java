// Stand-in for the host platform's ReserveEquipmentResponse; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ReserveEquipmentResponse {
    private ListMaterial listMaterial;

    public ListMaterial getListMaterial() {
        return listMaterial;
    }

    public ReserveEquipmentResponse_getOperationStatus getOperationStatus() {
        return null;
    }

    public String getReservationId() {
        return null;
    }

    public void setListMaterial(ListMaterial arg0) {
        listMaterial = arg0;
    }
}
