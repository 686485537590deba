// Stand-in for the host platform's WOMReserveAppointmentInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.AvailableTSHeaderAvo;
import com.clarify.asms.rogers.wom.datatypes.ReserveDataAvo;
import com.clarify.asms.rogers.wom.datatypes.ReserveRepDataAvo;

public class WOMReserveAppointmentInput {
    public WOMReserveAppointmentInput() {
    }

    public void setAvailableHeader(AvailableTSHeaderAvo arg0) {
    }

    public void setReserveData(ReserveDataAvo arg0) {
    }

    public void setReserveReport(ReserveRepDataAvo arg0) {
    }

    public void setWoId(String arg0) {
    }
}
