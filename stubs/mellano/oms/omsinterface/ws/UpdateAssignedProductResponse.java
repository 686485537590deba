// Stand-in for the host platform's UpdateAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateAssignedProductResponse {
    private final Object delegate;

    public UpdateAssignedProductResponse(mellano.oms.omsinterface.UpdateAssignedProductResponse arg0) {
        delegate = arg0;
    }
}
