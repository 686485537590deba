// Stand-in for the host platform's GetNegotiatedAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedAssignedProductRequest {
    private Object delegate;

    public Object _getDelegateGetNegotiatedAssignedProductRequest() {
        return delegate;
    }
}
