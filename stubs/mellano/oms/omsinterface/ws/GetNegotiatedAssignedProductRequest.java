// Stand-in for the host platform's GetNegotiatedAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedAssignedProductRequest {
    private mellano.oms.omsinterface.GetNegotiatedAssignedProductRequest delegate;

    public mellano.oms.omsinterface.GetNegotiatedAssignedProductRequest _getDelegateGetNegotiatedAssignedProductRequest() {
        return delegate;
    }
}
