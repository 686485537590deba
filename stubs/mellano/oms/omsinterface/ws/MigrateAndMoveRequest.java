// Stand-in for the host platform's MigrateAndMoveRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateAndMoveRequest {
    public Object _getDelegateMigrateAndMoveRequest() {
        return null;
    }
}
