// Stand-in for the host platform's WOMReserveAppointmentInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.AvailableTSHeaderAvo;
import com.clarify.asms.rogers.wom.datatypes.ReserveDataAvo;
import com.clarify.asms.rogers.wom.datatypes.ReserveRepDataAvo;

public class WOMReserveAppointmentInput {
    public WOMReserveAppointmentInput() {
    }

    private AvailableTSHeaderAvo availableHeader;

    public void setAvailableHeader(AvailableTSHeaderAvo arg0) {
        availableHeader = arg0;
    }

    private ReserveDataAvo reserveData;

    public void setReserveData(ReserveDataAvo arg0) {
        reserveData = arg0;
    }

    private ReserveRepDataAvo reserveReport;

    public void setReserveReport(ReserveRepDataAvo arg0) {
        reserveReport = arg0;
    }

    private String woId;

    public void setWoId(String arg0) {
        woId = arg0;
    }
}
