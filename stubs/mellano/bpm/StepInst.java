// Stand-in for the host platform's StepInst; derived from this project's calls.
package mellano.bpm;

import java.util.List;

public class StepInst {
    private List alarmInstsTargetingMe;

    public List getAlarmInstsTargetingMe() {
        return alarmInstsTargetingMe;
    }
}
