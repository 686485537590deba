// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getSessionId(...); derived from this project's calls.
package mellano.oms.infra;

public class SessionId {
    public Object getId() {
        return null;
    }
}
