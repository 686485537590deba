// Stand-in for the host platform's GetTemporaryServicesRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTemporaryServicesRequest {
    public String getMSISDN() {
        return null;
    }
}
