// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getMESSAGE_STACK(...); derived from this project's calls.
package mellano.oms.infra;

public class MESSAGE_STACK {
    public void clear() {
    }

    public void flush() {
    }

    public IlMessage getLastClientMsg() {
        return null;
    }

    public void push(IlMessage arg0) {
    }
}
