// Stand-in for the host platform's ChangeFNFNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeFNFNumberRequest {
    private mellano.oms.omsinterface.ChangeFNFNumberRequest delegate;

    public mellano.oms.omsinterface.ChangeFNFNumberRequest _getDelegateChangeFNFNumberRequest() {
        return delegate;
    }
}
