// Stand-in for the host platform's WOMCancelAppointmentOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class WOMCancelAppointmentOutput {
    private WomErrorAVo errorCodeDesc;

    public WomErrorAVo getErrorCodeDesc() {
        return errorCodeDesc;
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
