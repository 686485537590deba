// Stand-in for the host platform's UpdateFNFNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class UpdateFNFNumberResponse {
    public UpdateFNFNumberResponse(Object arg0) {
    }
}
