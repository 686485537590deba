// Stand-in for the host platform's SchedulableCls; derived from this project's calls.
package mellano.epi.management;

import java.util.HashMap;

public class SchedulableCls {
    public SchedulableCls(HashMap arg0) {
    }

    protected void doScheduledTask() {
    }

    private Object iterationCount;

    public Object getIterationCount() {
        return iterationCount;
    }
}
