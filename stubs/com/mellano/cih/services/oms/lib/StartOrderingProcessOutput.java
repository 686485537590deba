// Stand-in for the host platform's StartOrderingProcessOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.processmanager.lib.ActionProcess;

public class StartOrderingProcessOutput {
    private ActionProcess[] actionProcesses;

    public ActionProcess[] getActionProcesses() {
        return actionProcesses;
    }

    private Object processGroupID;

    public Object getProcessGroupID() {
        return processGroupID;
    }

    public void setActionProcesses(ActionProcess[] arg0) {
        actionProcesses = arg0;
    }

    public void setProcessGroupID(Object arg0) {
        processGroupID = arg0;
    }
}
