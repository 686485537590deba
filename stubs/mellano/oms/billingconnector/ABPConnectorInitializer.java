// Stand-in for the host platform's ABPConnectorInitializer; derived from this project's calls.
package mellano.oms.billingconnector;

import java.util.HashMap;

public class ABPConnectorInitializer {
    public ABPConnectorInitializer(HashMap arg0) {
    }
}
