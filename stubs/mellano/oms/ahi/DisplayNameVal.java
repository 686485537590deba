// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Assignment.getDisplayNameVal(...); derived from this project's calls.
package mellano.oms.ahi;

public class DisplayNameVal {
    private Object code;

    public Object getCode() {
        return code;
    }
}
