// Stand-in for the host platform's MigrateResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class MigrateResponse {
    public MigrateResponse(Object arg0) {
    }
}
