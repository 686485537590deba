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
        return getAvailableActionsStatic(arg0, null);
    }

    /** The actions allowed from that status and sub-status, as the host's transitions (the class the settings name) give them. */
    public static List getAvailableActionsStatic(APStatusTP.APStatus arg0, APSubStatusTP.APSubStatus arg1) {
        return getOaStateTransition().getAvailableActions(arg0, arg1);
    }

    /** The actions of the legal transitions from that status. */
    public List getAvailableActions(APStatusTP.APStatus arg0, APSubStatusTP.APSubStatus arg1) {
        List actions = new java.util.ArrayList();
        for (java.util.Iterator i = getlegalTrans().iterator(); i.hasNext();) {
            OaTransition transition = (OaTransition) i.next();
            if (transition.getStateVal() == arg0) actions.add(transition.getActionVal());
        }
        return actions;
    }

    public APStatusTP.APStatus getNextState(APStatusTP.APStatus arg0, Object arg1, ActionTypeTP.ActionType arg2) {
        return null;
    }

    public static OaStateTransition getOaStateTransition() {
        return mellano.epi.host.Instances.single(OaStateTransition.class);
    }

    /** The legal transitions: the rows of TBOA_STATE_TRANSITION. */
    public GetlegalTransResult getlegalTrans() {
        List transitions = new java.util.ArrayList();
        mellano.epi.host.Tables.query(mellano.epi.host.Instances.substitute(OaTransition.class), new java.util.HashMap<>(), transitions);
        return new GetlegalTransResult(transitions);
    }

    /** Whether the action is among the available actions from that status and sub-status. */
    public boolean isLegalAction(APStatusTP.APStatus arg0, APSubStatusTP.APSubStatus arg1, ActionTypeTP.ActionType arg2) {
        return getAvailableActions(arg0, arg1).contains(arg2);
    }
}
