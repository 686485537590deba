// Stand-in for the host platform's SerialSchedulableCls; derived from this project's calls.
package mellano.epi.management;

import java.util.HashMap;

public class SerialSchedulableCls {
    public SerialSchedulableCls(HashMap arg0) {
    }

    protected void doSerialScheduledTask() {
    }
}
