// Stand-in for the host platform's OmsBpaStep; derived from this project's calls.
package mellano.oms.bpaproxy;

import mellano.bpm.Alarm;

import mellano.bpm.BusinessProcess;
import mellano.bpm.Step;

/**
 * Plain step fields with getters or setters only; nothing is computed.
 */
public class OmsBpaStep extends Step {
    private String additionalText3Val;

    public String getAdditionalText3Val() {
        return additionalText3Val;
    }

    private Object activityMode;

    public void setActivityMode(Object arg0) {
        activityMode = arg0;
    }

    private BusinessProcess parentProcess;

    public void setParentProcess(BusinessProcess arg0) {
        parentProcess = arg0;
    }

    private Alarm[] alarmsTargetingMe;

    public Alarm[] getAlarmsTargetingMe() {
        return alarmsTargetingMe;
    }
}
