// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Assignment.getStepVal(...); derived from this project's calls.
package mellano.oms.ahi;

import mellano.bpm.Alarm;

public class StepVal {
    private Alarm[] alarmsTargetingMe;

    public Alarm[] getAlarmsTargetingMe() {
        return alarmsTargetingMe;
    }
}
