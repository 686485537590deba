// Stand-in for the host platform's GetDomainsInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetDomainsInfoResponse {
    private final Object delegate;

    public GetDomainsInfoResponse(mellano.oms.omsinterface.GetDomainsInfoResponse arg0) {
        delegate = arg0;
    }
}
