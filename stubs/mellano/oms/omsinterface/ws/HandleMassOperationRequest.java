// Stand-in for the host platform's HandleMassOperationRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class HandleMassOperationRequest {
    private mellano.oms.omsinterface.HandleMassOperationRequest delegate;

    public mellano.oms.omsinterface.HandleMassOperationRequest _getDelegateHandleMassOperationRequest() {
        return delegate;
    }
}
