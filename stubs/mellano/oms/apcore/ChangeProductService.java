// Stand-in for the host platform's ChangeProductService; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;

public class ChangeProductService {
    public java.util.List ids;
    public ActionTypeTP.ActionType newOrderActionType;

    public ChangeProductService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private Object newOAIDs;

    public Object getNewOAIDs() {
        return newOAIDs;
    }
}
