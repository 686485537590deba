// Stand-in for the host platform's ChangePlanResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangePlanResponse extends IVRBaseResponse {
    public ChangePlanResponse() {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }
}
