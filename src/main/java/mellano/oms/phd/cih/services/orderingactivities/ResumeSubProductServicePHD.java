/*
 * Changes how sub-products are resumed inside collection order actions, where suspension leaves an
 * SC sub status on items. Before resuming a component or price plan marked SC, updateItem and
 * updateItemNew walk back past earlier versions that still carry SC. If the first version before
 * them was itself suspended, the SC mark is dropped but the item stays suspended; otherwise the
 * mark is cleared and the base resume runs. Two public helpers find the version at which a
 * suspended item's suspension began, one over items and one over version headers.
 */
package mellano.oms.phd.cih.services.orderingactivities;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.ApVersionInterface;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.cih.services.orderingactivities.ResumeSubProductService;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;

import java.util.Locale;

public class ResumeSubProductServicePHD extends ResumeSubProductService
{
	@Override
	protected void updateItem(RuleTreeNode comp) 
	{
		if(OaNameGroupPHD.getInst().isCollectionOA(getOrderAction().getOrderTypeNameVal()) && (comp.isComponent()||comp.isPricePlan()))
		{
			Locale local = IlSession.getSession().getLocale();
			// Components hold their sub status as the decode text for the session locale, since
			// SuspendSubProductServicePHD writes the decode with setItemSubStatus and the code
			// separately. The comparison therefore uses the decode, while price plans below
			// compare by code.
			if(comp.isComponent()&&((APSubStatusTPPHD.SC).getDecode(local)).equals(comp.getProductNode().getItemDetails().getItemSubStatus()))
			{
				ApItem prevVersion = comp.getPreviousItem();
				// Skips earlier versions that are also SC-marked, so prevVersion ends on the first
				// earlier version without SC, or null. Example: previous item A has SC and A's
				// previous B is SU without SC; the loop stops at B, and B being SU keeps the
				// component suspended.
				while(prevVersion!=null&&prevVersion.getItemSubStatusVal()==APSubStatusTPPHD.SC)
					prevVersion = (ApItem)prevVersion.getPreviousVersion();
				// Either there is no earlier non-SC version, or that version was not suspended. In
				// both cases both the text and the code of the mark are cleared and the base
				// resume runs.
				if(prevVersion==null||prevVersion.getItemStatusVal()!=APStatusTP.SU)
				{
					comp.getProductNode().getItemDetails().setItemSubStatus(null);
					comp.getProductNode().getItemDetails().setItemSubStatusCode(null);
					super.updateItem(comp);
					return;
				}
				else
				{
					// The item was suspended before the collection suspension, so the base resume
					// is skipped and the action is set to SU to keep it suspended.
					comp.getProductNode().getItemDetails().setItemSubStatus(null);
					comp.getProductNode().getItemDetails().setItemSubStatusCode(null);
					comp.getProductNode().setaction(ItemActionTP.SU.getCode());
				}
			}
			else if(comp.isPricePlan()&&((APSubStatusTPPHD.SC).getCode()).equals(comp.getPricePlanNode().getsubstatus()))
			{
				ApItem prevVersion = comp.getPreviousItem();
				while(prevVersion!=null&&prevVersion.getItemSubStatusVal()==APSubStatusTPPHD.SC)
					prevVersion = (ApItem)prevVersion.getPreviousVersion();
				if(prevVersion==null||prevVersion.getItemStatusVal()!=APStatusTP.SU)
				{
					comp.getPricePlanNode().setsubstatus(null);
					super.updateItem(comp);
					return;
				}
				else
				{
					comp.getPricePlanNode().setsubstatus(null);
					comp.getPricePlanNode().setaction(ItemActionTP.SU.getCode());
				}
			}
		}
		else
			super.updateItem(comp);
	}
	
	@Override
	protected void updateItemNew(NPCNode node)
	{
		if(OaNameGroupPHD.getInst().isCollectionOA(getOrderAction().getOrderTypeNameVal()) && (node.isComponent() ||node.isPricePlan()))
		{
			if(APSubStatusTPPHD.SC == node.getItemSubStatus())
			{
				ApItem prevVersion = node.getPreviousItem();
				while(prevVersion!=null&&prevVersion.getItemSubStatusVal()==APSubStatusTPPHD.SC)
					prevVersion = (ApItem)prevVersion.getPreviousVersion();
				if(prevVersion==null||prevVersion.getItemStatusVal()!=APStatusTP.SU)
				{
					node.setItemSubStatus(null);
					super.updateItemNew(node);
					return;
				}
				else
				{
					node.setItemSubStatus(null);
				}
			}
		}
		else
			super.updateItemNew(node);
	}
	
	/**
	 * Returns null unless the item is non-null and SU. Starting from the item, it steps back until
	 * the current version is SU with an AC predecessor, or SU with SC and an SU predecessor, and
	 * returns that version. If the history runs out first, the earliest version reached is
	 * returned. Example: v1 AC, v2 SU, v3 SU without SC (the item). At v3 the predecessor v2 is SU
	 * but v3 has no SC, so it steps back; at v2 the predecessor v1 is AC, so v2 is returned.
	 */
	public ApVersionInterface getSuspendedVersionOfApItem(ApItem resumedItem)
	{
        
		if (resumedItem != null && resumedItem.getItemStatusVal() == APStatusTP.SU)
        {
            ApItem version = resumedItem;
            if (version.isFirstVersion())
            {
                //if first version, return it as is
                return version;
            }
            ApItem prevVersion = (ApItem) resumedItem.getPreviousVersion();
            //loop back until find a suspended version
            while (prevVersion != null)
            {
                if (version.getItemStatusVal() == APStatusTP.SU //if version is suspended, and prevVersion is active then we found the suspend version
                    && prevVersion.getItemStatusVal() == APStatusTP.AC)
                {
                    break;
                }
                else if (version.getItemStatusVal() == APStatusTP.SU //if version is suspended with SC sub status and prevVersion is also suspended then we found the suspend version
                		&& version.getItemSubStatusVal() == APSubStatusTPPHD.SC
                		&& prevVersion.getItemStatusVal() == APStatusTP.SU)
            	{
                	break;
            	}
                version = prevVersion;
                prevVersion =(ApItem) version.getPreviousVersion();
            }
            return version;
        }
        return null;
	}
	
	/**
	 * Same search as getSuspendedVersionOfApItem, run over the item's version headers, with an
	 * extra guard that stops when the current header is null.
	 */
	public ApVersionInterface getSuspendedVersionHeaderOfApItem(ApItem resumedItem)
	{
        
		if (resumedItem != null && resumedItem.getItemStatusVal() == APStatusTP.SU)
        {
            ApVersionHeader version = resumedItem.getVersionHeader();
            if (version.isFirstVersion())
            {
                //if first version, return it as is
                return version;
            }
            ApVersionHeader prevVersion =  resumedItem.getPreviousVersionHeader();
            //loop back until find a suspended version
            while (version != null && prevVersion != null)
            {
                if (version.getItemStatusVal() == APStatusTP.SU //if version is suspended, and prevVersion is active then we found the suspend version
                    && prevVersion.getItemStatusVal() == APStatusTP.AC)
                {
                    break;
                }
                else if (version.getItemStatusVal() == APStatusTP.SU //if version is suspended with SC sub status and prevVersion is also suspended then we found the suspend version
                		&& version.getItemSubStatusVal() == APSubStatusTPPHD.SC
                		&& prevVersion.getItemStatusVal() == APStatusTP.SU)
            	{
                	break;
            	}
                version = prevVersion;
                prevVersion =version.getPreviousVersionHeader();
            }
            return version;
        }
        return null;
	}
}
