// Stand-in for the host platform's SetPortInNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SetPortInNumberRequest {
    private Object delegate;

    public Object _getDelegateSetPortInNumberRequest() {
        return delegate;
    }
}
