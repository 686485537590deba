// Stand-in for the host platform's OaTransition; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.domains.ActionTypeTP;

public class OaTransition {
    public OaTransition() {
    }

    public static <T extends OaTransition> T find(String arg0) {
        return null;
    }

    private ActionTypeTP.ActionType actionVal;

    public ActionTypeTP.ActionType getActionVal() {
        return actionVal;
    }

    private Object nextStateVal;

    public Object getNextStateVal() {
        return nextStateVal;
    }

    private Object stateVal;

    public Object getStateVal() {
        return stateVal;
    }

    private Object subStateVal;

    public Object getSubStateVal() {
        return subStateVal;
    }

    private Object nextState;

    public void setNextState(Object arg0) {
        nextState = arg0;
    }
}
