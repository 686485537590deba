// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderUnit.getOrderByOUId(...); derived from this project's calls.
package mellano.oms.oem;

public class OrderByOUIdResult {
    public OmOrder get(int arg0) {
        return null;
    }
}
