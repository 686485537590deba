// Stand-in for the host platform's ReasonSubReason; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class ReasonSubReason {
    public ReasonSubReason() {
    }

    private String reasonIdX9;

    public void setReasonIdX9(String arg0) {
        reasonIdX9 = arg0;
    }

    private ValidValue[] subReasonsListX9;

    public void setSubReasonsListX9(ValidValue[] arg0) {
        subReasonsListX9 = arg0;
    }
}
