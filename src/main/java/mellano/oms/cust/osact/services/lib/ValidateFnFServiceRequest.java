/*
 * Carries the main node whose data a friends-and-family validation checks.
 */
package mellano.oms.cust.osact.services.lib;

import mellano.oms.npc.NPCMainNode;

public class ValidateFnFServiceRequest {

	private NPCMainNode mainNode;

	public NPCMainNode getMainNode() {
		return mainNode;
	}

	public void setMainNode(NPCMainNode mainNode) {
		this.mainNode = mainNode;
	}
	
}
