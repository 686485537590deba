// Stand-in for the host platform's SynchronizationManager; derived from this project's calls.
package mellano.ofc.process;

import java.util.List;
import mellano.oms.ahi.ParentSyncActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.NegotiateMoveAttributes;

public class SynchronizationManager {
    private static final SynchronizationManager INSTANCE = new SynchronizationManager();

    public static SynchronizationManager getInstance() {
        return INSTANCE;
    }

    public NegotiateMoveAttributes getSyncActivityByProcessObject(ParentSyncActivity arg0, OmOrderAction arg1) {
        return null;
    }

    public List getSynchronizedSteps(String arg0) {
        return new java.util.ArrayList();
    }

    public ErrorCode processGroup(String arg0) {
        return ErrorCode.successCN;
    }

    public void subscribeToSynchronization(OmOrderAction arg0) {
    }
}
