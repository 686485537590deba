// Stand-in for the host platform's CancelReservedEquipmentRequest; derived from this project's calls.
package com.amx.schema.management.cancelreservedequipment;

public class CancelReservedEquipmentRequest {
    public CancelReservedEquipmentRequest() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setOrderActionId(String arg0) {
    }

    public void setReservationId(String arg0) {
    }
}
