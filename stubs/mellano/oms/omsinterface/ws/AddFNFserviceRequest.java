// Stand-in for the host platform's AddFNFserviceRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class AddFNFserviceRequest {
    private mellano.oms.omsinterface.AddFNFserviceRequest delegate;

    public mellano.oms.omsinterface.AddFNFserviceRequest _getDelegateAddFNFserviceRequest() {
        return delegate;
    }
}
