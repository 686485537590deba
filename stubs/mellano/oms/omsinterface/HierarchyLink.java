// Stand-in for the host platform's HierarchyLink; derived from this project's calls.
package mellano.oms.omsinterface;

public class HierarchyLink {
    public HierarchyLink() {
    }

    public ChildNodeInfo getChildNodeInfo() {
        return null;
    }

    public ParentNodeInfo getParentNodeInfo() {
        return null;
    }

    public int getlinkTypeAsInt() {
        return 0;
    }
}
