// Stand-in for the host platform's PortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PortOutRequest {
    private mellano.oms.omsinterface.PortOutRequest delegate;

    public mellano.oms.omsinterface.PortOutRequest _getDelegatePortOutRequest() {
        return delegate;
    }
}
