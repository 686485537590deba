// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApChargeCode.getChargeEventVal(...); derived from this project's calls.
package mellano.oms.apbiz;

public class ChargeEventVal {
    private Object code;

    public Object getCode() {
        return code;
    }
}
