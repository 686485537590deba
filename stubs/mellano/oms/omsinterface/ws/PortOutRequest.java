// Stand-in for the host platform's PortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PortOutRequest {
    private Object delegate;

    public Object _getDelegatePortOutRequest() {
        return delegate;
    }
}
