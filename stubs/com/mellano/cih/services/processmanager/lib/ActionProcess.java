// Stand-in for the host platform's ActionProcess; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

public class ActionProcess {
    public Object getOrderActionID() {
        return null;
    }

    public String getProcessID() {
        return null;
    }
}
