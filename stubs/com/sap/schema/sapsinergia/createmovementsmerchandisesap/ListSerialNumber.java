// Stand-in for the host platform's ListSerialNumber; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class ListSerialNumber {
    public ListSerialNumber() {
    }

    private String positionNumberPurchaseOrder;

    public void setPositionNumberPurchaseOrder(String arg0) {
        positionNumberPurchaseOrder = arg0;
    }

    private String serialNumber;

    public void setSerialNumber(String arg0) {
        serialNumber = arg0;
    }
}
