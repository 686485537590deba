// Stand-in for the host platform's CreateAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CreateAssignedProductResponse {
    private final Object delegate;

    public CreateAssignedProductResponse(mellano.oms.omsinterface.CreateAssignedProductResponse arg0) {
        delegate = arg0;
    }
}
