// Stand-in for the host platform's CreateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CreateAssignedProductRequest {
    public Object _getDelegateCreateAssignedProductRequest() {
        return null;
    }
}
