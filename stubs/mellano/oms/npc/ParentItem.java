// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.ItemIfc.getParentItem(...); derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.apcore.ApItem;

public class ParentItem {
    public ApItem getApItem() {
        return null;
    }

    public Object getCatalogID() {
        return null;
    }
}
