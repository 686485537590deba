// Stand-in for the host platform's GetProductByDateRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetProductByDateRequest {
    public Object _getDelegateGetProductByDateRequest() {
        return null;
    }
}
