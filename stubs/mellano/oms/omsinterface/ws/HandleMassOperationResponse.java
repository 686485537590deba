// Stand-in for the host platform's HandleMassOperationResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class HandleMassOperationResponse {
    private final Object delegate;

    public HandleMassOperationResponse(mellano.oms.omsinterface.HandleMassOperationResponse arg0) {
        delegate = arg0;
    }
}
