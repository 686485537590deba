// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getSessionId(...); derived from this project's calls.
package mellano.oms.infra;

public class SessionId {
    private Object id;

    public SessionId(Object id) {
        this.id = id;
    }

    public Object getId() {
        return id;
    }
}
