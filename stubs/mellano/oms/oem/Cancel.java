// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.isCancel(...); derived from this project's calls.
package mellano.oms.oem;

public class Cancel {
    private Object code;

    public Object getCode() {
        return code;
    }
}
