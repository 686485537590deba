// Stand-in for the host platform's ChangeFNFNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeFNFNumberRequest {
    public mellano.oms.omsinterface.ChangeFNFNumberRequest _getDelegateChangeFNFNumberRequest() {
        return null;
    }
}
