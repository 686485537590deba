// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.DispAssociatedComponent.getCATALOG_RELATIONVal(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class CATALOG_RELATIONVal {
    private int minimumQuantityVal;

    public int getMinimumQuantityVal() {
        return minimumQuantityVal;
    }

    private String relationIdVal;

    public String getRelationIdVal() {
        return relationIdVal;
    }

    private int versionIdVal;

    public int getVersionIdVal() {
        return versionIdVal;
    }
}
