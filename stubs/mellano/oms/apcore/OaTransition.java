// Stand-in for the host platform's OaTransition; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.domains.ActionTypeTP;

public class OaTransition {
    public OaTransition() {
    }

    public static <T extends OaTransition> T find(String arg0) {
        return null;
    }

    public ActionTypeTP.ActionType getActionVal() {
        return null;
    }

    public Object getNextStateVal() {
        return null;
    }

    public Object getStateVal() {
        return null;
    }

    public Object getSubStateVal() {
        return null;
    }

    public void setNextState(Object arg0) {
    }
}
