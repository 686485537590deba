// Stand-in for the host platform's WOMCancelAppointmentInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

public class WOMCancelAppointmentInput {
    public WOMCancelAppointmentInput() {
    }

    private String cancelSource;

    public void setCancelSource(String arg0) {
        cancelSource = arg0;
    }

    private boolean securityOverrideFlag;

    public void setSecurityOverrideFlag(boolean arg0) {
        securityOverrideFlag = arg0;
    }

    private String woId;

    public void setWoId(String arg0) {
        woId = arg0;
    }
}
