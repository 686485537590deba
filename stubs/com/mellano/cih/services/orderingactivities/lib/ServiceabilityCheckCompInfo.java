// Stand-in for the host platform's ServiceabilityCheckCompInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceabilityCheckCompInfo {
    public ServiceabilityCheckCompInfo() {
    }

    public void setChildrenX9(ServiceabilityCheckCompInfo[] arg0) {
    }

    public void setIsServiceableX9(String arg0) {
    }

    public void setNameX9(String arg0) {
    }

    public void setOfferIdX9(String arg0) {
    }

    public void setServiceIdX9(String arg0) {
    }
}
