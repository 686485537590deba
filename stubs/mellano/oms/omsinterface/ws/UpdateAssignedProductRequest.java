// Stand-in for the host platform's UpdateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateAssignedProductRequest {
    public Object _getDelegateUpdateAssignedProductRequest() {
        return null;
    }
}
