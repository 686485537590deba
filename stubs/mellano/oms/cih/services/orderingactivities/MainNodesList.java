// Stand-in for the host platform's list of a product configuration service's main nodes (mellano.oms.cih.services.orderingactivities.AbstractProductConfigurationService.mainNodesList); derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.npc.NPCMainNode;

/** The main nodes of the products a configuration service works on. */
public class MainNodesList extends java.util.ArrayList<NPCMainNode> {
}
