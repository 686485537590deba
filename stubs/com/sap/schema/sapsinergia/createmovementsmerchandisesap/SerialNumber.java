// Stand-in for the host platform's SerialNumber; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class SerialNumber {
    public SerialNumber() {
    }

    private ListSerialNumber[] listSerialNumber;

    public void setListSerialNumber(ListSerialNumber[] arg0) {
        listSerialNumber = arg0;
    }
}
