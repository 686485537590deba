// Stand-in for the host platform's WOMRequestAvailableAppointmentsInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.AvailableTSHeaderAvo;
import com.clarify.asms.rogers.wom.datatypes.RequestAvailDataAvo;
import com.clarify.asms.rogers.wom.datatypes.RequestAvailRepDataAvo;

public class WOMRequestAvailableAppointmentsInput {
    public WOMRequestAvailableAppointmentsInput() {
    }

    public void setDataAvo(RequestAvailDataAvo arg0) {
    }

    public void setHeaderAvo(AvailableTSHeaderAvo arg0) {
    }

    public void setReportingDataAvo(RequestAvailRepDataAvo arg0) {
    }

    public void setWoId(String arg0) {
    }
}
