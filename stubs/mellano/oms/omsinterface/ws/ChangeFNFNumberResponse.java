// Stand-in for the host platform's ChangeFNFNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeFNFNumberResponse {
    public ChangeFNFNumberResponse(Object arg0) {
    }
}
