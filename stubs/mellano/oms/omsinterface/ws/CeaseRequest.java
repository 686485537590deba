// Stand-in for the host platform's CeaseRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeaseRequest {
    public Object _getDelegateCeaseRequest() {
        return null;
    }
}
