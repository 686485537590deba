// Stand-in for the host platform's ChangePlanResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangePlanResponse {
    private final Object delegate;

    public ChangePlanResponse(Object arg0) {
        delegate = arg0;
    }
}
