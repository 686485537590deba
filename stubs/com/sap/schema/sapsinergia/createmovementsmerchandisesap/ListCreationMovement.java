// Stand-in for the host platform's ListCreationMovement; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

import java.math.BigDecimal;

public class ListCreationMovement {
    public ListCreationMovement() {
    }

    public void setClientNumber(String arg0) {
    }

    public void setCustomerOrderNumber(String arg0) {
    }

    public void setFinalDeliveryIndicator(String arg0) {
    }

    public void setFinalDepartureReservation(String arg0) {
    }

    public void setLotNumber(String arg0) {
    }

    public void setMaterialCode(String arg0) {
    }

    public void setMovementType(String arg0) {
    }

    public void setNumberOfUnits(BigDecimal arg0) {
    }

    public void setPlant(String arg0) {
    }

    public void setReservationNumber(String arg0) {
    }

    public void setReservePositionNumber(String arg0) {
    }

    public void setSpecialStock(String arg0) {
    }

    public void setStore(String arg0) {
    }

    public void setUnitOfMeasurement(String arg0) {
    }

    public void setValuationClass(String arg0) {
    }
}
