// Stand-in for the host platform's PortOutStatusInfoOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortOutStatusInfoOutput {
    public PortOutStatusInfoOutput() {
    }

    private String[] msgStatusX9;

    public void setMsgStatusX9(String[] arg0) {
        msgStatusX9 = arg0;
    }
}
