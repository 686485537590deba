// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.AbstractProductConfigurationService.mainNodesList; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.npc.NPCMainNode;

public class MainNodesList {
    public <T extends NPCMainNode> T get(int arg0) {
        return null;
    }
}
