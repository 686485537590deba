// Stand-in for the host platform's StartMsisdnExchangeInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class StartMsisdnExchangeInput {
    private String msisdnNumber1X9;

    public String getMsisdnNumber1X9() {
        return msisdnNumber1X9;
    }

    private String msisdnNumber2X9;

    public String getMsisdnNumber2X9() {
        return msisdnNumber2X9;
    }
}
