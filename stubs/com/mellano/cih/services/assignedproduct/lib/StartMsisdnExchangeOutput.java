// Stand-in for the host platform's StartMsisdnExchangeOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class StartMsisdnExchangeOutput {
    public StartMsisdnExchangeOutput() {
    }

    public void setOrderID1X9(String arg0) {
    }

    public void setOrderID2X9(String arg0) {
    }

    public void setReturnMessageCodeX9(String arg0) {
    }
}
