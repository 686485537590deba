// Stand-in for the host platform's GetDomainsInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetDomainsInfoRequest {
    private mellano.oms.omsinterface.GetDomainsInfoRequest delegate;

    public mellano.oms.omsinterface.GetDomainsInfoRequest _getDelegateGetDomainsInfoRequest() {
        return delegate;
    }
}
