// Stand-in for the host platform's GetDomainsInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetDomainsInfoRequest {
    private Object delegate;

    public Object _getDelegateGetDomainsInfoRequest() {
        return delegate;
    }
}
