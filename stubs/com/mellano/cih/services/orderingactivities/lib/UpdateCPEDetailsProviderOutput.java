// Stand-in for the host platform's UpdateCPEDetailsProviderOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class UpdateCPEDetailsProviderOutput {
    public UpdateCPEDetailsProviderOutput() {
    }

    public RejectX9 getRejectX9() {
        return null;
    }

    public Object getStatusX9() {
        return null;
    }

    public void setRejectX9(com.mellano.cih.services.orderingactivities.lib.Error arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
