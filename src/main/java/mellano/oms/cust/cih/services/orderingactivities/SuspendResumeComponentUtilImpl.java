/*
 * Adjusts suspend and resume updates on order nodes when collection order actions are involved.
 * updateItemNew skips the base item update when it resumes a collection-suspended node, unless the
 * activity service reports that the resume makes the product active. It then sets or clears the SC
 * sub status on components and price plans. isUpdateResumeSubCompAllowedNew blocks HC order
 * actions whose reason is not AUTLP and otherwise defers to the base rule.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.orderingactivities.SuspendResumeComponentUtil;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

public class SuspendResumeComponentUtilImpl extends SuspendResumeComponentUtil {
	
	@Override
	protected void updateItemNew(NPCNode node, APStatusTP.APStatus status) {
		// A collection resume is an activation of a node that is SC either on the node itself or
		// on its item.
		boolean isCollectionResume = isNodeSubStatusCollectionSuspended(node) && status == APStatusTP.AC;
		ApItem mainItem = node.getMainNode().getItem();
		boolean isResumeMakingProductActive = false;
		if (isCollectionResume) {
			isResumeMakingProductActive = ActivityServicesImpl.getInst().isResumingMakingProductActive(mainItem,
					node.getCurrentOAType());
		}
		
		// A collection resume updates the item only when it makes the product active
		if(!isCollectionResume || isResumeMakingProductActive) {
    		super.updateItemNew(node, status);
		}
		
		// Mark or clear the collection-suspended sub status on components and price plans
		if (OaNameGroupPHD.getInst().isCollectionOA(node.getCurrentOAType()) 
				&& (node.isComponent()||node.isPricePlan()) && status == APStatusTP.SU) {
			node.setItemSubStatus(APSubStatusTPPHD.SC);
		}
		// The sub status is cleared only when it is SC, so a suspend followed by a resume in a
		// collection order action returns it to null.
		if (OaNameGroupPHD.getInst().isCollectionOA(node.getCurrentOAType()) 
				&& (node.isComponent()||node.isPricePlan()) && node.getItemSubStatus() == APSubStatusTPPHD.SC && status == APStatusTP.AC ) {
			node.setItemSubStatus(null);
		}
		
	}

	@Override
	protected boolean isUpdateResumeSubCompAllowedNew(NPCNode node) {
		// Only the AUTLP reason allows the update for this order action type
		if (node!= null && node.getOrderActionType() == ActionTypePHDTP.HC
				&& null != node.getOrderActionVal()
				&& !"AUTLP".equals(node.getOrderActionVal().getReasonIdVal())){
			return false ;
		}
		
		return super.isUpdateResumeSubCompAllowedNew(node);
	}
	
	/**
	 * Checks the node's own sub status first and then its item's, with a guard against a null
	 * item.
	 */
	private boolean isNodeSubStatusCollectionSuspended(NPCNode node) {
		return  node.getItemSubStatus() == APSubStatusTPPHD.SC ||
				(node.getItem()!= null && node.getItem().getItemSubStatusVal() == APSubStatusTPPHD.SC);
	}
}
