// Stand-in for the host platform's CurrentStepInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CurrentStepInput {
    public CurrentStepInput() {
    }

    private String processGroupID;

    public void setProcessGroupID(String arg0) {
        processGroupID = arg0;
    }

    private String[] processIDs;

    public void setProcessIDs(String[] arg0) {
        processIDs = arg0;
    }
}
