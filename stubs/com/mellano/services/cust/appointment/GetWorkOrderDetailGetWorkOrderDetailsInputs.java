// Stand-in for the host platform's GetWorkOrderDetailGetWorkOrderDetailsInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

public class GetWorkOrderDetailGetWorkOrderDetailsInputs {
    public GetWorkOrderDetailGetWorkOrderDetailsInputs() {
    }

    public void setDetail(boolean arg0) {
    }

    public void setWoId(String arg0) {
    }
}
