// Stand-in for the host platform's CancelReservedEquipmentRequest; derived from this project's calls.
package com.amx.schema.management.cancelreservedequipment;

public class CancelReservedEquipmentRequest {
    public CancelReservedEquipmentRequest() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String orderActionId;

    public void setOrderActionId(String arg0) {
        orderActionId = arg0;
    }

    private String reservationId;

    public void setReservationId(String arg0) {
        reservationId = arg0;
    }
}
