// Stand-in for the host platform's WOMTechnicianRequiredInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

public class WOMTechnicianRequiredInput {
    public WOMTechnicianRequiredInput() {
    }
}
