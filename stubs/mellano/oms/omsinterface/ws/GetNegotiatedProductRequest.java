// Stand-in for the host platform's GetNegotiatedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedProductRequest {
    private mellano.oms.omsinterface.GetNegotiatedProductRequest delegate;

    public mellano.oms.omsinterface.GetNegotiatedProductRequest _getDelegateGetNegotiatedProductRequest() {
        return delegate;
    }
}
