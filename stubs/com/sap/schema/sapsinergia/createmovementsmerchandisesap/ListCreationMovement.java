// Stand-in for the host platform's ListCreationMovement; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

import java.math.BigDecimal;

public class ListCreationMovement {
    public ListCreationMovement() {
    }

    private String clientNumber;

    public void setClientNumber(String arg0) {
        clientNumber = arg0;
    }

    private String customerOrderNumber;

    public void setCustomerOrderNumber(String arg0) {
        customerOrderNumber = arg0;
    }

    private String finalDeliveryIndicator;

    public void setFinalDeliveryIndicator(String arg0) {
        finalDeliveryIndicator = arg0;
    }

    private String finalDepartureReservation;

    public void setFinalDepartureReservation(String arg0) {
        finalDepartureReservation = arg0;
    }

    private String lotNumber;

    public void setLotNumber(String arg0) {
        lotNumber = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }

    private String movementType;

    public void setMovementType(String arg0) {
        movementType = arg0;
    }

    private BigDecimal numberOfUnits;

    public void setNumberOfUnits(BigDecimal arg0) {
        numberOfUnits = arg0;
    }

    private String plant;

    public void setPlant(String arg0) {
        plant = arg0;
    }

    private String reservationNumber;

    public void setReservationNumber(String arg0) {
        reservationNumber = arg0;
    }

    private String reservePositionNumber;

    public void setReservePositionNumber(String arg0) {
        reservePositionNumber = arg0;
    }

    private String specialStock;

    public void setSpecialStock(String arg0) {
        specialStock = arg0;
    }

    private String store;

    public void setStore(String arg0) {
        store = arg0;
    }

    private String unitOfMeasurement;

    public void setUnitOfMeasurement(String arg0) {
        unitOfMeasurement = arg0;
    }

    private String valuationClass;

    public void setValuationClass(String arg0) {
        valuationClass = arg0;
    }
}
