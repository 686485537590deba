// Stand-in for the host platform's ReserveEquipmentResponse; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ReserveEquipmentResponse {
    private ListMaterial listMaterial;

    public ListMaterial getListMaterial() {
        return listMaterial;
    }

    private ReserveEquipmentResponse_getOperationStatus operationStatus;

    public ReserveEquipmentResponse_getOperationStatus getOperationStatus() {
        return operationStatus;
    }

    private String reservationId;

    public String getReservationId() {
        return reservationId;
    }

    public void setListMaterial(ListMaterial arg0) {
        listMaterial = arg0;
    }
}
