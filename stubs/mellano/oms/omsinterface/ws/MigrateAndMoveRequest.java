// Stand-in for the host platform's MigrateAndMoveRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateAndMoveRequest {
    private Object delegate;

    public Object _getDelegateMigrateAndMoveRequest() {
        return delegate;
    }
}
