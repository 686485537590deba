// Stand-in for the host platform's TimeIntervalClass; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.prilano.rci.schemas.WFMCommon;

public class TimeIntervalClass {
    public TimeIntervalClass(String arg0, WFMCommon.TimeInterval arg1) {
        slotSequance = arg0;
        timeSlot = arg1;
    }

    private String slotSequance;

    public String getSlotSequance() {
        return slotSequance;
    }

    private WFMCommon.TimeInterval timeSlot;

    public WFMCommon.TimeInterval getTimeSlot() {
        return timeSlot;
    }
}
