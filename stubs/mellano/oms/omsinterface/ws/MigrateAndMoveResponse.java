// Stand-in for the host platform's MigrateAndMoveResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateAndMoveResponse {
    public MigrateAndMoveResponse(Object arg0) {
    }
}
