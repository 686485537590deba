// Stand-in for the host platform's StartOrderingProcessOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.processmanager.lib.ActionProcess;

public class StartOrderingProcessOutput {
    public ActionProcess[] getActionProcesses() {
        return null;
    }

    public Object getProcessGroupID() {
        return null;
    }
}
