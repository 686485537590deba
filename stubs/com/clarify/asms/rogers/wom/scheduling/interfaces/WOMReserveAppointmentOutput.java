// Stand-in for the host platform's WOMReserveAppointmentOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class WOMReserveAppointmentOutput {
    public WomErrorAVo getErrorCodeDescription() {
        return null;
    }

    public String getWoId() {
        return null;
    }

    public boolean isRequestStatus() {
        return false;
    }
}
