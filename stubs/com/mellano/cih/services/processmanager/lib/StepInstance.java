// Stand-in for the host platform's StepInstance; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

public class StepInstance {
    public StepInstance() {
    }

    private ProcessInstanceID processInstance;

    public ProcessInstanceID getProcessInstance() {
        return processInstance;
    }
}
