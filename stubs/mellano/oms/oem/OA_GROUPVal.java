// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getOA_GROUPVal(...); derived from this project's calls.
package mellano.oms.oem;

public class OA_GROUPVal {
    private Object id;

    public Object getId() {
        return id;
    }
}
