// Stand-in for the host platform's PortingStatus; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

public class PortingStatus {
    private String codeX9;

    public String getCodeX9() {
        return codeX9;
    }

    private String orderActionIDX9;

    public String getOrderActionIDX9() {
        return orderActionIDX9;
    }

    private Object portingDateX9;

    public Object getPortingDateX9() {
        return portingDateX9;
    }

    private String portingRequestIDX9;

    public String getPortingRequestIDX9() {
        return portingRequestIDX9;
    }

    private String statusX9;

    public String getStatusX9() {
        return statusX9;
    }
}
