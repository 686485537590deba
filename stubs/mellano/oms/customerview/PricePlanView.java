// Stand-in for the host platform's PricePlanView; derived from this project's calls.
package mellano.oms.customerview;

import mellano.oms.npc.NPCComponentNode;

public class PricePlanView extends NPCComponentNode {
    private String catalogID;

    public String getCatalogID() {
        return catalogID;
    }
}
