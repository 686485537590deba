// Stand-in for the host platform's MigrateAndMoveRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateAndMoveRequest {
    private mellano.oms.omsinterface.MigrateAndMoveRequest delegate;

    public mellano.oms.omsinterface.MigrateAndMoveRequest _getDelegateMigrateAndMoveRequest() {
        return delegate;
    }
}
