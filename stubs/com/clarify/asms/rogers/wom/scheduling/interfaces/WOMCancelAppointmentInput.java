// Stand-in for the host platform's WOMCancelAppointmentInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

public class WOMCancelAppointmentInput {
    public WOMCancelAppointmentInput() {
    }

    public void setCancelSource(String arg0) {
    }

    public void setSecurityOverrideFlag(boolean arg0) {
    }

    public void setWoId(String arg0) {
    }
}
