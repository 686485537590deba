// Stand-in for the host platform's WOMRequestAvailableAppointmentsInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.AvailableTSHeaderAvo;
import com.clarify.asms.rogers.wom.datatypes.RequestAvailDataAvo;
import com.clarify.asms.rogers.wom.datatypes.RequestAvailRepDataAvo;

public class WOMRequestAvailableAppointmentsInput {
    public WOMRequestAvailableAppointmentsInput() {
    }

    private RequestAvailDataAvo dataAvo;

    public void setDataAvo(RequestAvailDataAvo arg0) {
        dataAvo = arg0;
    }

    private AvailableTSHeaderAvo headerAvo;

    public void setHeaderAvo(AvailableTSHeaderAvo arg0) {
        headerAvo = arg0;
    }

    private RequestAvailRepDataAvo reportingDataAvo;

    public void setReportingDataAvo(RequestAvailRepDataAvo arg0) {
        reportingDataAvo = arg0;
    }

    private String woId;

    public void setWoId(String arg0) {
        woId = arg0;
    }
}
