// Stand-in for the host platform's GetTemporaryServicesResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTemporaryServicesResponse {
    public GetTemporaryServicesResponse() {
    }

    public void setMSISDN(String arg0) {
    }

    public void setResponseFailure(ResponseFailure arg0) {
    }

    public void addTemporaryService(TemporaryService arg0) {
    }
}
