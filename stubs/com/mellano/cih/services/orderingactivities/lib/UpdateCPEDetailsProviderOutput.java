// Stand-in for the host platform's UpdateCPEDetailsProviderOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class UpdateCPEDetailsProviderOutput {
    private String hostStatusX9;
    private com.mellano.cih.services.orderingactivities.lib.Error hostRejectX9;
    public UpdateCPEDetailsProviderOutput() {
    }

    public RejectX9 getRejectX9() {
        return (RejectX9) (Object) hostRejectX9;
    }

    public Object getStatusX9() {
        return (Object) (Object) hostStatusX9;
    }

    public void setRejectX9(com.mellano.cih.services.orderingactivities.lib.Error arg0) {
        hostRejectX9 = arg0;
    }

    public void setStatusX9(String arg0) {
        hostStatusX9 = arg0;
    }
}
