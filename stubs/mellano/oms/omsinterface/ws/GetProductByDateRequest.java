// Stand-in for the host platform's GetProductByDateRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetProductByDateRequest {
    private mellano.oms.omsinterface.GetProductByDateRequest delegate;

    public mellano.oms.omsinterface.GetProductByDateRequest _getDelegateGetProductByDateRequest() {
        return delegate;
    }
}
