// Stand-in for the host platform's Acknowledgement; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class Acknowledgement {
    public String getReservationId() {
        return null;
    }

    public String getValidationMessage() {
        return null;
    }

    public boolean isStatus() {
        return false;
    }
}
