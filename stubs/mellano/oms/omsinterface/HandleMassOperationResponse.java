// Stand-in for the host platform's HandleMassOperationResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleMassOperationResponse {
    public HandleMassOperationResponse() {
    }

    private MassResponseStatus massResponseStatus;

    public void setMassResponseStatus(MassResponseStatus arg0) {
        massResponseStatus = arg0;
    }
}
