// Stand-in for the host platform's OaStateTransition; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;

public class OaStateTransition {
    public OaStateTransition() {
    }

    public static List getAvailableActionsStatic(APStatusTP.APStatus arg0) {
        return null;
    }

    public static List getAvailableActionsStatic(APStatusTP.APStatus arg0, APSubStatusTP.APSubStatus arg1) {
        return null;
    }

    public APStatusTP.APStatus getNextState(APStatusTP.APStatus arg0, Object arg1, ActionTypeTP.ActionType arg2) {
        return null;
    }

    public static OaStateTransition getOaStateTransition() {
        return null;
    }

    private GetlegalTransResult legalTrans;

    public GetlegalTransResult getlegalTrans() {
        return legalTrans;
    }

    public boolean isLegalAction(APStatusTP.APStatus arg0, APSubStatusTP.APSubStatus arg1, ActionTypeTP.ActionType arg2) {
        return false;
    }
}
