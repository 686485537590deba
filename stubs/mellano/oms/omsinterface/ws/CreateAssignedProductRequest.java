// Stand-in for the host platform's CreateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CreateAssignedProductRequest {
    private mellano.oms.omsinterface.CreateAssignedProductRequest delegate;

    public mellano.oms.omsinterface.CreateAssignedProductRequest _getDelegateCreateAssignedProductRequest() {
        return delegate;
    }
}
