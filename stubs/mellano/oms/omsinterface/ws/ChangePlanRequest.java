// Stand-in for the host platform's ChangePlanRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangePlanRequest {
    private mellano.oms.omsinterface.ChangePlanRequest delegate;

    public mellano.oms.omsinterface.ChangePlanRequest _getDelegateChangePlanRequest() {
        return delegate;
    }
}
