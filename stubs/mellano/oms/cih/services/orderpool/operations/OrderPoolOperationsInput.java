// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderpool.operations.CompleteManuallyService.getOrderPoolOperationsInput(...); derived from this project's calls.
package mellano.oms.cih.services.orderpool.operations;

public class OrderPoolOperationsInput {
    private Object confirmationChecksApprovedX9;

    public Object getConfirmationChecksApprovedX9() {
        return confirmationChecksApprovedX9;
    }
}
