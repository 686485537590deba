// Stand-in for the host platform's StartMsisdnExchangeInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class StartMsisdnExchangeInput {
    public String getMsisdnNumber1X9() {
        return null;
    }

    public String getMsisdnNumber2X9() {
        return null;
    }
}
