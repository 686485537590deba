// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.ItemIfc.getParentItem(...); derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.apcore.ApItem;

public class ParentItem {
    private ApItem apItem;

    public ApItem getApItem() {
        return apItem;
    }

    private Object catalogID;

    public Object getCatalogID() {
        return catalogID;
    }
}
