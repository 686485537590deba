// Stand-in for the host platform's TraceabilityDetailRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class TraceabilityDetailRequest {
    public TraceabilityDetailRequest() {
    }

    private String dateShipping;

    public void setDateShipping(String arg0) {
        dateShipping = arg0;
    }

    private String idBusiness;

    public void setIdBusiness(String arg0) {
        idBusiness = arg0;
    }

    private String idShipping;

    public void setIdShipping(String arg0) {
        idShipping = arg0;
    }

    private String sysDestination;

    public void setSysDestination(String arg0) {
        sysDestination = arg0;
    }

    private String sysOrigin;

    public void setSysOrigin(String arg0) {
        sysOrigin = arg0;
    }
}
