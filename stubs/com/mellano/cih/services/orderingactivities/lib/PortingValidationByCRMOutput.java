// Stand-in for the host platform's PortingValidationByCRMOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortingValidationByCRMOutput {
    public PortingValidationByCRMOutput() {
    }

    public void setIs_portableX1(boolean arg0) {
    }

    public void setMsgX1(String arg0) {
    }
}
