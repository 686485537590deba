// Stand-in for the host platform's MigrateRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateRequest {
    private mellano.oms.omsinterface.MigrateRequest delegate;

    public mellano.oms.omsinterface.MigrateRequest _getDelegateMigrateRequest() {
        return delegate;
    }
}
