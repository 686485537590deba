// Stand-in for the host platform's GetDomainsInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetDomainsInfoResponse {
    public GetDomainsInfoResponse(Object arg0) {
    }
}
