// Stand-in for the host platform's UpdateCPEDetailsProviderOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class UpdateCPEDetailsProviderOutput {
    private String statusX9;
    private com.mellano.cih.services.orderingactivities.lib.Error rejectX9;
    public UpdateCPEDetailsProviderOutput() {
    }

    public com.mellano.cih.services.orderingactivities.lib.Error getRejectX9() {
        return rejectX9;
    }

    public Object getStatusX9() {
        return statusX9;
    }

    public void setRejectX9(com.mellano.cih.services.orderingactivities.lib.Error arg0) {
        rejectX9 = arg0;
    }

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
