// Stand-in for the host platform's StartMsisdnExchangeOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class StartMsisdnExchangeOutput {
    public StartMsisdnExchangeOutput() {
    }

    private String orderID1X9;

    public void setOrderID1X9(String arg0) {
        orderID1X9 = arg0;
    }

    private String orderID2X9;

    public void setOrderID2X9(String arg0) {
        orderID2X9 = arg0;
    }

    private String returnMessageCodeX9;

    public void setReturnMessageCodeX9(String arg0) {
        returnMessageCodeX9 = arg0;
    }
}
