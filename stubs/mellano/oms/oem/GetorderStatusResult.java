// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrder.getorderStatus(...); derived from this project's calls.
package mellano.oms.oem;

public class GetorderStatusResult {
    public Object getCode() {
        return null;
    }
}
