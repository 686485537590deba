// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrder.getOrderByOUId(...); derived from this project's calls.
package mellano.oms.oem;

public class OrderByOUId {
    public <T extends OmOrder> T get(int arg0) {
        return null;
    }
}
