// Stand-in for the host platform's PurchaseLimitControllerOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PurchaseLimitControllerOutput {
    public PurchaseLimitControllerOutput() {
    }

    private String totalRCWirelessX11;

    public void setTotalRCWirelessX11(String arg0) {
        totalRCWirelessX11 = arg0;
    }

    private String totalRCWirelineX11;

    public void setTotalRCWirelineX11(String arg0) {
        totalRCWirelineX11 = arg0;
    }
}
