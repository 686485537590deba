/*
 * Changes the status of a new component node by updating it, storing the suspended version found
 * for it, then changing its sub-items.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.phd.cih.services.orderingactivities.ResumeSubProductServicePHD;

public class ResumeSubProductServiceImpl extends ResumeSubProductServicePHD 
    
{
	protected ErrorCode changeStatusItemNew(NPCComponentNode comp) {
		updateItemNew(comp);
	    setCompSuspVersion(getSuspendedVersionOfNode(comp)); 
		changeSubItemsStatusNew(comp);
		// Success is returned whatever the three calls above do.
		return ErrorCode.successCN;
    }
    
}
