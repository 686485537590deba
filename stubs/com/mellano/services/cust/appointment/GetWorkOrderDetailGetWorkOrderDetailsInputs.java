// Stand-in for the host platform's GetWorkOrderDetailGetWorkOrderDetailsInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

public class GetWorkOrderDetailGetWorkOrderDetailsInputs {
    public GetWorkOrderDetailGetWorkOrderDetailsInputs() {
    }

    private boolean detail;

    public void setDetail(boolean arg0) {
        detail = arg0;
    }

    private String woId;

    public void setWoId(String arg0) {
        woId = arg0;
    }
}
