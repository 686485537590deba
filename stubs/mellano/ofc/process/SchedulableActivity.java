// Stand-in for the host platform's SchedulableActivity; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCode;

public interface SchedulableActivity {
    default ErrorCode calcHoldUntilDate(DateHolder arg0) {
        return null;
    }
}
