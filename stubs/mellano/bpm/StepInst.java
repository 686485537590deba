// Stand-in for the host platform's StepInst; derived from this project's calls.
package mellano.bpm;

import java.util.List;

public class StepInst {
    public List getAlarmInstsTargetingMe() {
        return null;
    }
}
