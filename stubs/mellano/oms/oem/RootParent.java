// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getRootParent(...); derived from this project's calls.
package mellano.oms.oem;

public class RootParent {
    private String id;

    public String getId() {
        return id;
    }
}
