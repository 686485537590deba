// Stand-in for the host platform's UpdateCPEDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class UpdateCPEDetails {
    private UpdateCPEDetailsRequest updateCPEDetailsRequest;

    public UpdateCPEDetails() {
    }

    public UpdateCPEDetailsRequest getUpdateCPEDetailsRequest() {
        return updateCPEDetailsRequest;
    }

    public void setUpdateCPEDetailsRequest(UpdateCPEDetailsRequest arg0) {
        updateCPEDetailsRequest = arg0;
    }
}
