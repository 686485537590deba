// Stand-in for the host platform's PortingStatus; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

public class PortingStatus {
    public String getCodeX9() {
        return null;
    }

    public String getOrderActionIDX9() {
        return null;
    }

    public Object getPortingDateX9() {
        return null;
    }

    public String getPortingRequestIDX9() {
        return null;
    }

    public String getStatusX9() {
        return null;
    }
}
