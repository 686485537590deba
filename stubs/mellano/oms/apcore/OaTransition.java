// Stand-in for the host platform's OaTransition; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;

public class OaTransition {
    public static final String atch$OaTransition$PrimaryKey = "ObjName";

    public OaTransition() {
    }

    /** The transition of that name (status__action) in the host's transition table. */
    public static <T extends OaTransition> T find(String arg0) {
        return (T) mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(mellano.epi.host.Instances.substitute(OaTransition.class), arg0);
    }

    private ActionTypeTP.ActionType actionVal;

    public ActionTypeTP.ActionType getActionVal() {
        return actionVal;
    }

    private APStatusTP.APStatus nextStateVal;

    public Object getNextStateVal() {
        return nextStateVal;
    }

    private APStatusTP.APStatus stateVal;

    public Object getStateVal() {
        return stateVal;
    }

    private APSubStatusTP.APSubStatus subStateVal;

    public Object getSubStateVal() {
        return subStateVal;
    }

    /** The status the transition leads to (getNextStateVal reads it). */
    public void setNextState(Object arg0) {
        nextStateVal = (APStatusTP.APStatus) arg0;
    }
}
