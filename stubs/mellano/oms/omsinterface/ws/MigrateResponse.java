// Stand-in for the host platform's MigrateResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateResponse {
    private final Object delegate;

    public MigrateResponse(mellano.oms.omsinterface.MigrateResponse arg0) {
        delegate = arg0;
    }
}
