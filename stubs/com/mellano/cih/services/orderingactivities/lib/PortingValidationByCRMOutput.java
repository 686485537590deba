// Stand-in for the host platform's PortingValidationByCRMOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortingValidationByCRMOutput {
    public PortingValidationByCRMOutput() {
    }

    private boolean is_portableX1;

    public void setIs_portableX1(boolean arg0) {
        is_portableX1 = arg0;
    }

    private String msgX1;

    public void setMsgX1(String arg0) {
        msgX1 = arg0;
    }
}
