// Stand-in for the host platform's GetTemporaryServicesResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTemporaryServicesResponse {
    public GetTemporaryServicesResponse() {
    }

    private String mSISDN;

    public void setMSISDN(String arg0) {
        mSISDN = arg0;
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    private java.util.List<TemporaryService> temporaryService;

    public void addTemporaryService(TemporaryService arg0) {
        if (temporaryService == null) temporaryService = new java.util.ArrayList<>();
        temporaryService.add(arg0);
    }
}
