// Stand-in for the host platform's ReestablishRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReestablishRequest {
    private mellano.oms.omsinterface.ReestablishRequest delegate;

    public mellano.oms.omsinterface.ReestablishRequest _getDelegateReestablishRequest() {
        return delegate;
    }
}
