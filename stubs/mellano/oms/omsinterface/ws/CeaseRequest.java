// Stand-in for the host platform's CeaseRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeaseRequest {
    private mellano.oms.omsinterface.CeaseRequest delegate;

    public mellano.oms.omsinterface.CeaseRequest _getDelegateCeaseRequest() {
        return delegate;
    }
}
