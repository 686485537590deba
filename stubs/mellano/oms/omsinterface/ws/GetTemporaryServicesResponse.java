// Stand-in for the host platform's GetTemporaryServicesResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetTemporaryServicesResponse {
    private final Object delegate;

    public GetTemporaryServicesResponse(Object arg0) {
        delegate = arg0;
    }
}
