// Stand-in for the host platform's WOMRequestAvailableAppointmentsOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class WOMRequestAvailableAppointmentsOutput {
    private TimeIntervalClass[] availableApointmentsArray;

    public TimeIntervalClass[] getAvailableApointmentsArray() {
        return availableApointmentsArray;
    }

    private WomErrorAVo errorCodeDescription;

    public WomErrorAVo getErrorCodeDescription() {
        return errorCodeDescription;
    }

    private boolean requestStatus;

    public boolean getRequestStatus() {
        return requestStatus;
    }

    private String woId;

    public String getWoId() {
        return woId;
    }
}
