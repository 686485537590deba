// Stand-in for the host platform's UpdateFNFNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateFNFNumberRequest {
    private mellano.oms.omsinterface.UpdateFNFNumberRequest delegate;

    public mellano.oms.omsinterface.UpdateFNFNumberRequest _getDelegateUpdateFNFNumberRequest() {
        return delegate;
    }
}
