// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.UpdateCPEDetailsProviderOutput.getRejectX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RejectX9 {
    private Object reasonTextX9;

    public Object getReasonTextX9() {
        return reasonTextX9;
    }
}
