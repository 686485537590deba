// Stand-in for the host platform's GetTemporaryServicesResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetTemporaryServicesResponse {
    public GetTemporaryServicesResponse(Object arg0) {
    }
}
