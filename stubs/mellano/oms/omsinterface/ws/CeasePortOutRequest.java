// Stand-in for the host platform's CeasePortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CeasePortOutRequest {
    private mellano.oms.omsinterface.CeasePortOutRequest delegate;

    public mellano.oms.omsinterface.CeasePortOutRequest _getDelegateCeasePortOutRequest() {
        return delegate;
    }
}
