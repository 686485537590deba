// Stand-in for the host platform's PurchaseLimitControllerOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PurchaseLimitControllerOutput {
    public PurchaseLimitControllerOutput() {
    }

    public void setTotalRCWirelessX11(String arg0) {
    }

    public void setTotalRCWirelineX11(String arg0) {
    }
}
