// Stand-in for the host platform's WithdrawCancelOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.processmanager.lib.ProcessInstanceID;
import java.util.List;

public class WithdrawCancelOrderOutput {
    private List<ProcessInstanceID> processID;

    public List<ProcessInstanceID> getProcessID() {
        return processID;
    }

    public void setProcessID(List<ProcessInstanceID> arg0) {
        processID = arg0;
    }
}
