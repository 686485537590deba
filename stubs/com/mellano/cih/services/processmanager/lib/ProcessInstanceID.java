// Stand-in for the host platform's ProcessInstanceID; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

public class ProcessInstanceID {
    private String processInstanceID;

    public String getProcessInstanceID() {
        return processInstanceID;
    }

    public void setProcessInstanceID(String arg0) {
        processInstanceID = arg0;
    }
}
