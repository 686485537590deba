// Stand-in for the host platform's MigrateAndMoveResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateAndMoveResponse {
    private final Object delegate;

    public MigrateAndMoveResponse(mellano.oms.omsinterface.MigrateAndMoveResponse arg0) {
        delegate = arg0;
    }
}
