// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.HierarchyLink.getChildNodeInfo(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class ChildNodeInfo {
    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getType() {
        return null;
    }
}
