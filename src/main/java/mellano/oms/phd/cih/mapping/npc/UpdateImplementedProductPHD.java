/*
 * Writes edits from implemented products back onto their NPC nodes, the reverse of the
 * implemented-tree mapping. updateComponentRec runs the base update only when the node's current
 * OA type is set and is not HC. It always copies user group IDs and contact details for nodes
 * implementing the PHD interfaces.
 */
package mellano.oms.phd.cih.mapping.npc;

import mellano.oms.cih.mapping.npc.UpdateImplementedProduct;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.infra.Factory;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.phd.npc.NPCContactNodeInterfacePHD;
import mellano.oms.phd.npc.NPCCugableNodeInterfacePHD;
import mellano.oms.phd.osmediation.ContactPHD;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.ArrayList;
import java.util.List;

public class UpdateImplementedProductPHD extends UpdateImplementedProduct
{
	@Override
	protected void updateComponentRec(NPCComponentNode cmpNode, ImplementedProduct implProd)
	{
		// Example: a node whose OA type is HC or null skips the base update, but its user group
		// lists and contact are still written below.
		if( null != cmpNode.getCurrentOAType() && !cmpNode.getCurrentOAType().equals( ActionTypeTPImpl.HC ) ){
			super. updateComponentRec( cmpNode, implProd) ;
		}
		if(cmpNode instanceof NPCCugableNodeInterfacePHD)
    	{
			mapImplementedProductToNPCCugableNode((NPCCugableNodeInterfacePHD)cmpNode,implProd);
    	}
		if(cmpNode instanceof NPCContactNodeInterfacePHD)
    	{
			mapImplementedProductToNPCContactNode((NPCContactNodeInterfacePHD)cmpNode,implProd);
    	}
	}
	
	/**
	 * Each of the three arrays becomes a new list. A null or empty array yields an empty list, so
	 * the node's three lists are always replaced.
	 */
	protected void mapImplementedProductToNPCCugableNode(NPCCugableNodeInterfacePHD cmpNode, ImplementedProduct implProd)
	{
		String[] newCugIdsArray = (String[])implProd.getNewUserGroupIDsX1(); 	
		
		List newUserGroupIdsList = new ArrayList();
		if(newCugIdsArray != null && newCugIdsArray.length > 0)
		{
			for(String cihCugId : newCugIdsArray)
			{
				newUserGroupIdsList.add(cihCugId);
			}
		}
		cmpNode.setNewUserGroupIdsList(newUserGroupIdsList);
		
		String[] removedCugIdsArray = (String[])implProd.getRemovedUserGroupIDsX1(); 	
		
		List removedUserGroupIdsList = new ArrayList();
		if(removedCugIdsArray != null && removedCugIdsArray.length > 0)
		{
			for(String cihCugId : removedCugIdsArray)
			{
				removedUserGroupIdsList.add(cihCugId);
			}
		}
		cmpNode.setRemovedUserGroupIdsList(removedUserGroupIdsList);
		
		String[] existingCugIdsArray = (String[])implProd.getExistingUserGroupIDsX1(); 	
		List existingUserGroupIdsList = new ArrayList();
		if(existingCugIdsArray != null && existingCugIdsArray.length > 0)
		{
			for(String cihCugId : existingCugIdsArray)
			{
				existingUserGroupIdsList.add(cihCugId);
			}
		}
		cmpNode.setExistingUserGroupIdsList(existingUserGroupIdsList);
		
			
	}    
	
	/**
	 * The contact is set only when the product has a non-empty contact ID; otherwise the node's
	 * current contact is left as it was. The name is applied only when it is non-empty.
	 */
	protected void mapImplementedProductToNPCContactNode(NPCContactNodeInterfacePHD cmpNode, ImplementedProduct implProd)
	{
		String contactIdStr = implProd.getContactIDX1(); 
		String contactNameStr = implProd.getContactNameX1(); 
		if(contactIdStr != null && contactIdStr.length() > 0)
		{
			// The contact object is fetched or created by class name and contact ID, and its ID is
			// then set explicitly.
			ContactPHD contact = (ContactPHD)Factory.GetOrCreateAnonObj("mellano.oms.osmediation.Contact", contactIdStr);
			contact.setContactIdVal(contactIdStr);
			if(contactNameStr != null && contactNameStr.length() > 0)
			{
				contact.setformattedName(contactNameStr);
			}
			cmpNode.setContact(contact);
		}
	}
}
