// Stand-in for the host platform's Acknowledgement; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class Acknowledgement {
    private String reservationId;

    public String getReservationId() {
        return reservationId;
    }

    private String validationMessage;

    public String getValidationMessage() {
        return validationMessage;
    }

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
