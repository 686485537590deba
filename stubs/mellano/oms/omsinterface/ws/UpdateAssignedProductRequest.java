// Stand-in for the host platform's UpdateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateAssignedProductRequest {
    private Object delegate;

    public Object _getDelegateUpdateAssignedProductRequest() {
        return delegate;
    }
}
