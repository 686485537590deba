// Stand-in for the host platform's RecoveryServer; derived from this project's calls.
package mellano.oms.bpaproxy;

import java.util.HashMap;

public class RecoveryServer {
    public RecoveryServer(HashMap arg0) {
    }

    public void recoverStep(String arg0) {
    }
}
