// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface._Interface.getHandleMassOperation(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleMassOperationResult {
    private HandleMassOperationRequest handleMassOperationRequest;

    public HandleMassOperationRequest getHandleMassOperationRequest() {
        return handleMassOperationRequest;
    }
}
