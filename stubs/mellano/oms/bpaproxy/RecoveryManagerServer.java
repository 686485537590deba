// Stand-in for the host platform's RecoveryManagerServer; derived from this project's calls.
package mellano.oms.bpaproxy;

import java.util.HashMap;

public class RecoveryManagerServer {
    public int MakeAvailIterSize;
    public int numberOfDaysToRecover;
    public Object stuckStepAgeInMinutes;

    public RecoveryManagerServer(HashMap arg0) {
    }
}
