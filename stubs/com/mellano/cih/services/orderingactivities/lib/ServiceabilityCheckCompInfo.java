// Stand-in for the host platform's ServiceabilityCheckCompInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceabilityCheckCompInfo {
    public ServiceabilityCheckCompInfo() {
    }

    private ServiceabilityCheckCompInfo[] childrenX9;

    public void setChildrenX9(ServiceabilityCheckCompInfo[] arg0) {
        childrenX9 = arg0;
    }

    private String isServiceableX9;

    public void setIsServiceableX9(String arg0) {
        isServiceableX9 = arg0;
    }

    private String nameX9;

    public void setNameX9(String arg0) {
        nameX9 = arg0;
    }

    private String offerIdX9;

    public void setOfferIdX9(String arg0) {
        offerIdX9 = arg0;
    }

    private String serviceIdX9;

    public void setServiceIdX9(String arg0) {
        serviceIdX9 = arg0;
    }
}
