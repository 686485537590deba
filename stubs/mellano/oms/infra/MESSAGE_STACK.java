// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlSession.getMESSAGE_STACK(...); derived from this project's calls.
package mellano.oms.infra;

public class MESSAGE_STACK {
    public void clear() {
    }

    public void flush() {
    }

    private IlMessage lastClientMsg;

    public IlMessage getLastClientMsg() {
        return lastClientMsg;
    }

    public void push(IlMessage arg0) {
    }
}
