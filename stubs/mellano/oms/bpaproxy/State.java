// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.bpaproxy.FutureRequest.getState(...); derived from this project's calls.
package mellano.oms.bpaproxy;

public class State {
    private Object value;

    public Object getValue() {
        return value;
    }
}
