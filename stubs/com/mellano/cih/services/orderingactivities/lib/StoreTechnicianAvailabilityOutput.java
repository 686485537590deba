// Stand-in for the host platform's StoreTechnicianAvailabilityOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.Message;

public class StoreTechnicianAvailabilityOutput {
    public StoreTechnicianAvailabilityOutput() {
    }

    private String status;

    public void setStatus(String arg0) {
        status = arg0;
    }

    private Message[] validationMessagesX9;

    public void setValidationMessagesX9(Message[] arg0) {
        validationMessagesX9 = arg0;
    }

    private WorkOrder workOrder;

    public void setWorkOrder(WorkOrder arg0) {
        workOrder = arg0;
    }
}
