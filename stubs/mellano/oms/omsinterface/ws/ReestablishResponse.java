// Stand-in for the host platform's ReestablishResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReestablishResponse {
    public ReestablishResponse(Object arg0) {
    }
}
