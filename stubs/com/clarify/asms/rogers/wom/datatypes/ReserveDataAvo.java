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

    private boolean negotiationFlag;

    public void setNegotiationFlag(boolean arg0) {
        negotiationFlag = arg0;
    }

    public void setOverrideIndicator(boolean arg0) {
        overrideIndicator = arg0;
    }

    private String overridePriority;

    public void setOverridePriority(String arg0) {
        overridePriority = arg0;
    }

    private boolean releasePreviousInd;

    public void setReleasePreviousInd(boolean arg0) {
        releasePreviousInd = arg0;
    }

    private TimeIntervalClass timeSlot;

    public void setTimeSlot(TimeIntervalClass arg0) {
        timeSlot = arg0;
    }
}
