// Stand-in for the host platform's GetTemporaryServicesRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetTemporaryServicesRequest {
    private mellano.oms.omsinterface.GetTemporaryServicesRequest delegate;

    public mellano.oms.omsinterface.GetTemporaryServicesRequest _getDelegateGetTemporaryServicesRequest() {
        return delegate;
    }
}
