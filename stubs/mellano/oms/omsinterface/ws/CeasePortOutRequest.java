// Stand-in for the host platform's CeasePortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeasePortOutRequest {
    public Object _getDelegateCeasePortOutRequest() {
        return null;
    }
}
