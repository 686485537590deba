// Stand-in for the host platform's UpdateFNFNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateFNFNumberRequest {
    public Object _getDelegateUpdateFNFNumberRequest() {
        return null;
    }
}
