// Stand-in for the host platform's GetDomainsInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetDomainsInfoRequest {
    public Object _getDelegateGetDomainsInfoRequest() {
        return null;
    }
}
