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

    /** The host's state transitions (the class factory.properties names). */
    public static OaStateTransition getOaStateTransition() {
        return mellano.epi.host.Instances.single(OaStateTransition.class);
    }

    private List legalTrans;

    /** The legal transitions: those given, else the rows of the host's transition table (TBOA_STATE_TRANSITION). */
    public List getlegalTrans() {
        if (legalTrans != null) return legalTrans;
        List rows = new java.util.ArrayList();
        mellano.epi.host.Tables.query(mellano.epi.host.Instances.substitute(OaTransition.class), new java.util.HashMap<>(), rows);
        return rows;
    }

    public boolean isLegalAction(APStatusTP.APStatus arg0, APSubStatusTP.APSubStatus arg1, ActionTypeTP.ActionType arg2) {
        return false;
    }
}
