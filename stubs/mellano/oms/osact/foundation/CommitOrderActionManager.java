// Stand-in for the host platform's CommitOrderActionManager; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;

public class CommitOrderActionManager {
    public CommitOrderActionManager() {
    }

    public static <T extends CommitOrderActionManager> T createCommitOrderActionManager(OmOrderAction arg0) {
        return null;
    }

    private OmOrderAction omOrderAction;

    public OmOrderAction getOmOrderAction() {
        return omOrderAction;
    }

    public ErrorCode saveCommitOrderAction(ActivityCompletionStatusHolder arg0) {
        return null;
    }
}
