// Stand-in for the host platform's ChangePlanResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangePlanResponse extends IVRBaseResponse {
    public ChangePlanResponse() {
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
