// Stand-in for the host platform's ItemIfc; derived from this project's calls.
package mellano.oms.npc;

public class ItemIfc extends ComponentIfc {
    private ParentItem parentItem;

    public ParentItem getParentItem() {
        return parentItem;
    }
}
