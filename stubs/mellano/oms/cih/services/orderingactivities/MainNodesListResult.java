// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.CheckCompatibilityRulesService.mainNodesList; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.npc.NPCMainNode;

/** The main nodes of the configurations checked. */
public class MainNodesListResult extends java.util.ArrayList<NPCMainNode> {
}
