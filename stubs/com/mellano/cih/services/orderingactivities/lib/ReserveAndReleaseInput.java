// Stand-in for the host platform's ReserveAndReleaseInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReserveAndReleaseInput {
    public DispResourceX1 getDispResourceX1() {
        return null;
    }

    public String getNewNumberX1() {
        return null;
    }

    public int getNumberOfIPsX1() {
        return 0;
    }

    public String getOldNumberX1() {
        return null;
    }

    public String getOldPortedFromOCNfinterfacesX1() {
        return null;
    }

    public String getOrderActionIdX9() {
        return null;
    }

    public Object getPortInIndicationX9() {
        return null;
    }

    public String getResourceTypeX1() {
        return null;
    }
}
