// Stand-in for the host platform's ReasonSubReason; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class ReasonSubReason {
    public ReasonSubReason() {
    }

    public void setReasonIdX9(String arg0) {
    }

    public void setSubReasonsListX9(ValidValue[] arg0) {
    }
}
