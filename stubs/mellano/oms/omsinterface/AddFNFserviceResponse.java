// Stand-in for the host platform's AddFNFserviceResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class AddFNFserviceResponse extends IVRBaseResponse {
    public AddFNFserviceResponse() {
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
