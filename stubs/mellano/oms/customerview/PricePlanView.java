// Stand-in for the host platform's PricePlanView; derived from this project's calls.
package mellano.oms.customerview;

import mellano.oms.npc.NPCNode;

public class PricePlanView extends NPCNode {
    public String getCatalogID() {
        return null;
    }
}
