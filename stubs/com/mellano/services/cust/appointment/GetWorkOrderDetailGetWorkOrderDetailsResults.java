// Stand-in for the host platform's GetWorkOrderDetailGetWorkOrderDetailsResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.datatypes.WorkOrderDetailsResponseObj;

public class GetWorkOrderDetailGetWorkOrderDetailsResults {
    private WorkOrderDetailsResponseObj output;

    public WorkOrderDetailsResponseObj getOutput() {
        return output;
    }
}
