// Stand-in for the host platform's StoreTechnicianAvailabilityOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.Message;

public class StoreTechnicianAvailabilityOutput {
    public StoreTechnicianAvailabilityOutput() {
    }

    public void setStatus(String arg0) {
    }

    public void setValidationMessagesX9(Message[] arg0) {
    }

    public void setWorkOrder(WorkOrder arg0) {
    }
}
