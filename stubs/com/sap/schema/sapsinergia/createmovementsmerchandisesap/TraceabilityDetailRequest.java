// Stand-in for the host platform's TraceabilityDetailRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class TraceabilityDetailRequest {
    public TraceabilityDetailRequest() {
    }

    public void setDateShipping(String arg0) {
    }

    public void setIdBusiness(String arg0) {
    }

    public void setIdShipping(String arg0) {
    }

    public void setSysDestination(String arg0) {
    }

    public void setSysOrigin(String arg0) {
    }
}
