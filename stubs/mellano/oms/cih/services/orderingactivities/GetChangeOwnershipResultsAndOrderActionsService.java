// Stand-in for the host platform's GetChangeOwnershipResultsAndOrderActionsService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsInput;
import mellano.oms.infra.ErrorCode;

public class GetChangeOwnershipResultsAndOrderActionsService extends CihStatelessServiceBase {
    public GetChangeOwnershipResultsAndOrderActionsService() {
    }

    public ErrorCode executeImpl() {
        return null;
    }

    private GetChangeOwnershipResultsAndOrderActionsInput getChangeOwnershipResultsAndOrderActionsInput;

    public GetChangeOwnershipResultsAndOrderActionsInput getGetChangeOwnershipResultsAndOrderActionsInput() {
        return getChangeOwnershipResultsAndOrderActionsInput;
    }
}
