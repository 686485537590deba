// Stand-in for the host platform's PortOutStatusInfoOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortOutStatusInfoOutput {
    public PortOutStatusInfoOutput() {
    }

    public void setMsgStatusX9(String[] arg0) {
    }
}
