// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.DispAssociatedComponent.getCATALOG_RELATIONVal(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class CATALOG_RELATIONVal {
    public int getMinimumQuantityVal() {
        return 0;
    }

    public String getRelationIdVal() {
        return null;
    }

    public int getVersionIdVal() {
        return 0;
    }
}
