// Stand-in for the host platform's ChangeOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeOwnershipRequest {
    public mellano.oms.omsinterface.ChangeOwnershipRequest _getDelegateChangeOwnershipRequest() {
        return null;
    }
}
