// Stand-in for the host platform's ReserveDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import com.clarify.asms.rogers.wom.scheduling.interfaces.TimeIntervalClass;

public class ReserveDataAvo {
    private boolean overrideIndicator;

    public ReserveDataAvo() {
    }

    public boolean getOverrideIndicator() {
        return overrideIndicator;
    }

    public void setNegotiationFlag(boolean arg0) {
    }

    public void setOverrideIndicator(boolean arg0) {
        overrideIndicator = arg0;
    }

    public void setOverridePriority(String arg0) {
    }

    public void setReleasePreviousInd(boolean arg0) {
    }

    public void setTimeSlot(TimeIntervalClass arg0) {
    }
}
