// Stand-in for the host platform's ReserveAndReleaseInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReserveAndReleaseInput {
    private DispResourceX1 dispResourceX1;

    public DispResourceX1 getDispResourceX1() {
        return dispResourceX1;
    }

    private String newNumberX1;

    public String getNewNumberX1() {
        return newNumberX1;
    }

    private int numberOfIPsX1;

    public int getNumberOfIPsX1() {
        return numberOfIPsX1;
    }

    private String oldNumberX1;

    public String getOldNumberX1() {
        return oldNumberX1;
    }

    private String oldPortedFromOCNfinterfacesX1;

    public String getOldPortedFromOCNfinterfacesX1() {
        return oldPortedFromOCNfinterfacesX1;
    }

    private String orderActionIdX9;

    public String getOrderActionIdX9() {
        return orderActionIdX9;
    }

    private Object portInIndicationX9;

    public Object getPortInIndicationX9() {
        return portInIndicationX9;
    }

    private String resourceTypeX1;

    public String getResourceTypeX1() {
        return resourceTypeX1;
    }
}
