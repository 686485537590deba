// Stand-in for the host platform's WOMReserveAppointmentOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class WOMReserveAppointmentOutput {
    private WomErrorAVo errorCodeDescription;

    public WomErrorAVo getErrorCodeDescription() {
        return errorCodeDescription;
    }

    private String woId;

    public String getWoId() {
        return woId;
    }

    private boolean requestStatus;

    public boolean isRequestStatus() {
        return requestStatus;
    }
}
