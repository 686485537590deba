// Stand-in for the host platform's GetTemporaryServicesRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetTemporaryServicesRequest {
    public Object _getDelegateGetTemporaryServicesRequest() {
        return null;
    }
}
