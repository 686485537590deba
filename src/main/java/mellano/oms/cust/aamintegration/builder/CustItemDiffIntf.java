/*
 * Contract for a per-item diff between a current and a default configuration node, filled by init
 * and then read.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.oms.npc.NPCComponentNode;

public interface CustItemDiffIntf {

	CustAttrDiffIntf getAttrDiffByName(String property);
	ChangeType getConvertedChangeType();
	NPCComponentNode getCurrenNode();
	int getDiffAction();
	void init(NPCComponentNode currentNode, NPCComponentNode defaultNode);

}
