// Stand-in for the host platform's CreateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CreateAssignedProductRequest {
    private Object delegate;

    public Object _getDelegateCreateAssignedProductRequest() {
        return delegate;
    }
}
