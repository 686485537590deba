// Stand-in for the host platform's ListSerialNumber; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class ListSerialNumber {
    public ListSerialNumber() {
    }

    public void setPositionNumberPurchaseOrder(String arg0) {
    }

    public void setSerialNumber(String arg0) {
    }
}
