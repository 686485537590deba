// Stand-in for the host platform's WOMCancelAppointmentOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class WOMCancelAppointmentOutput {
    public WomErrorAVo getErrorCodeDesc() {
        return null;
    }

    public boolean getRequestStatus() {
        return false;
    }

    public String getWoId() {
        return null;
    }
}
