// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrder.getorderStatus(...); derived from this project's calls.
package mellano.oms.oem;

public class GetorderStatusResult {
    private Object code;

    public Object getCode() {
        return code;
    }
}
