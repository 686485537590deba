// Stand-in for the host platform's HandleMassOperationRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class HandleMassOperationRequest {
    public mellano.oms.omsinterface.HandleMassOperationRequest _getDelegateHandleMassOperationRequest() {
        return null;
    }
}
