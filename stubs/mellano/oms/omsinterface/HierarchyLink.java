// Stand-in for the host platform's HierarchyLink; derived from this project's calls.
package mellano.oms.omsinterface;

public class HierarchyLink {
    public HierarchyLink() {
    }

    private ChildNodeInfo childNodeInfo;

    public ChildNodeInfo getChildNodeInfo() {
        return childNodeInfo;
    }

    private ParentNodeInfo parentNodeInfo;

    public ParentNodeInfo getParentNodeInfo() {
        return parentNodeInfo;
    }

    private int linkTypeAsInt;

    public int getlinkTypeAsInt() {
        return linkTypeAsInt;
    }
}
