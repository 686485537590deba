// Stand-in for the host platform's ApplyReplaceOfferAndGetCurrentStepOutput: the replace offer order's process group and its order actions' processes.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.services.processmanager.lib.ActionProcess;

public class ApplyReplaceOfferAndGetCurrentStepOutput {
    private String processGroupID;
    private ActionProcess[] actionProcesses;

    public void setProcessGroupID(String arg0) {
        processGroupID = arg0;
    }

    public void setActionProcesses(ActionProcess[] arg0) {
        actionProcesses = arg0;
    }
}
