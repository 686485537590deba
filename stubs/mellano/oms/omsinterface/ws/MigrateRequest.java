// Stand-in for the host platform's MigrateRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateRequest {
    private Object delegate;

    public Object _getDelegateMigrateRequest() {
        return delegate;
    }
}
