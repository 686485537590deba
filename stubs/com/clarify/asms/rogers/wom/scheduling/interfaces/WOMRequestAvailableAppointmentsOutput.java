// Stand-in for the host platform's WOMRequestAvailableAppointmentsOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class WOMRequestAvailableAppointmentsOutput {
    public TimeIntervalClass[] getAvailableApointmentsArray() {
        return null;
    }

    public WomErrorAVo getErrorCodeDescription() {
        return null;
    }

    public boolean getRequestStatus() {
        return false;
    }

    public String getWoId() {
        return null;
    }
}
