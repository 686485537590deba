// Stand-in for the host platform's HandleMassOperationResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleMassOperationResponse {
    public HandleMassOperationResponse() {
    }

    public void setMassResponseStatus(MassResponseStatus arg0) {
    }
}
