// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.HierarchyLink.getParentNodeInfo(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class ParentNodeInfo {
    private String id;

    public String getId() {
        return id;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String type;

    public String getType() {
        return type;
    }
}
