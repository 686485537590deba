// Stand-in for the host platform's ReestablishRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReestablishRequest {
    private Object delegate;

    public Object _getDelegateReestablishRequest() {
        return delegate;
    }
}
