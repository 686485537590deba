// Stand-in for the host platform's CurrentStepInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CurrentStepInput {
    public CurrentStepInput() {
    }

    public void setProcessGroupID(String arg0) {
    }

    public void setProcessIDs(String[] arg0) {
    }
}
