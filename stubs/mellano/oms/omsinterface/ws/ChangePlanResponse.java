// Stand-in for the host platform's ChangePlanResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangePlanResponse {
    public ChangePlanResponse(Object arg0) {
    }
}
