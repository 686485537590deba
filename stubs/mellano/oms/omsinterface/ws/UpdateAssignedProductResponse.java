// Stand-in for the host platform's UpdateAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateAssignedProductResponse {
    private final Object delegate;

    public UpdateAssignedProductResponse(Object arg0) {
        delegate = arg0;
    }
}
