// Stand-in for the host platform's ChangeOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeOwnershipResponse {
    public ChangeOwnershipResponse(Object arg0) {
    }
}
