// Stand-in for the host platform's GetAvailableActionsRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAvailableActionsRequest {
    private String apID;

    public String getapID() {
        return apID;
    }
}
