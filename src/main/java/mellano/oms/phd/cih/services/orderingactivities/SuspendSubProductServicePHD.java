/*
 * Marks components and price plans suspended within a collection order action with the SC sub
 * status, then hands every item to the base suspend logic in any case. Rule-tree components store
 * both the locale decode and the code, price plans store only the code, and NPC nodes store the
 * enum value. ResumeSubProductServicePHD reads these marks later.
 */
package mellano.oms.phd.cih.services.orderingactivities;

import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.cih.services.orderingactivities.SuspendSubProductService;
import mellano.oms.infra.IlSession;
import mellano.oms.npc.NPCNode;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;

import java.util.Locale;

public class SuspendSubProductServicePHD extends SuspendSubProductService
{
	@Override
	protected void updateItem(RuleTreeNode comp) 
	{
		// The collection check uses the target order action from getNegProd(), while updateItemNew
		// uses the node's own current order action type.
		if(OaNameGroupPHD.getInst().isCollectionOA(getNegProd().getTargetOrderAction().getOrderTypeNameVal()) && (comp.isComponent()||comp.isPricePlan()))
		{
			Locale local = IlSession.getSession().getLocale();
			if(comp.isComponent())
			{
				comp.getProductNode().getItemDetails().setItemSubStatus((APSubStatusTPPHD.SC).getDecode(local));
				comp.getProductNode().getItemDetails().setItemSubStatusCode(APSubStatusTPPHD.SC.getCode());
			}
			else if(comp.isPricePlan())
				comp.getPricePlanNode().setsubstatus(APSubStatusTPPHD.SC.getCode());
		}
		
		super.updateItem(comp);
	}
	
	@Override
	protected void updateItemNew(NPCNode node) 
	{
		if(OaNameGroupPHD.getInst().isCollectionOA(node.getCurrentOAType()) && (node.isComponent() ||node.isPricePlan()))
		{
			node.setItemSubStatus(APSubStatusTPPHD.SC);
		}
		
		super.updateItemNew(node);
	}
}
