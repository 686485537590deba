// Stand-in for the host platform's UpdateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateAssignedProductRequest {
    private mellano.oms.omsinterface.UpdateAssignedProductRequest delegate;

    public mellano.oms.omsinterface.UpdateAssignedProductRequest _getDelegateUpdateAssignedProductRequest() {
        return delegate;
    }
}
