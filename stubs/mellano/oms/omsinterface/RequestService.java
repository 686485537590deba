// Stand-in for the host platform's RequestService; derived from this project's calls.
package mellano.oms.omsinterface;

public class RequestService {
    private RequestServiceResponse requestServiceResponse;

    public RequestService() {
    }

    public RequestServiceResponse getRequestServiceResponse() {
        return requestServiceResponse;
    }

    public void setRequestServiceResponse(RequestServiceResponse arg0) {
        requestServiceResponse = arg0;
    }
}
