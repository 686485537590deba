// Stand-in for the host platform's CeasePortOutResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeasePortOutResponse {
    public CeasePortOutResponse(Object arg0) {
    }
}
