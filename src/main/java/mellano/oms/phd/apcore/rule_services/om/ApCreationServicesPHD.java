package mellano.oms.phd.apcore.rule_services.om;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ActionGroups;
import mellano.oms.apcore.rule_services.om.ApCreationServices;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.apcore.rule_services.om.DynamicProductCreationException;
import mellano.oms.apcore.rule_services.om.InputValidationException;
import mellano.oms.apcore.rule_services.om.NegotiatedProduct;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ContactDetails;
import mellano.oms.omsinterface.ExistingUserGroupID;
import mellano.oms.omsinterface.NewUserGroupID;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.RemovedUserGroupID;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to customize the OOB ApCreationServices
 *
 */
public class ApCreationServicesPHD extends ApCreationServices {

	/**
	 * This method overrides the super's implementation of the same method 
	 * The new implementation calls a recursive method that travels through the RuleTreeNodes and, for each component, saves its cugIds and contact to the matching item@ap
	 * @param np
	 * @throws InputValidationException
	 * @throws ApItemCreationException
	 * @throws DynamicProductCreationException
	 */
	public void updateConfigurationAccordingToNegotiatedProduct(NegotiatedProduct np) throws InputValidationException, ApItemCreationException, DynamicProductCreationException{

		//call the base mehtod
		super.updateConfigurationAccordingToNegotiatedProduct(np);				
		
		//update extra attributes (cugIds and contact) for each item@ap
		RuleTreeNode  mainRTN = np.getProductRoot();
		// The base update runs first, so the extra attributes are written on top of whatever state
		// it leaves the items in.
		traverseRtnRecursive(mainRTN, np.getTargetOrderAction());
	}

	/**
	 * Triggered from the above mehtod, it is used to run a recursive method that saves cugIds for each of the created items
	 * @param rtn
	 */
	protected void traverseRtnRecursive(RuleTreeNode rtn, OmOrderAction orderAction){		
		//first check that we are a component
		if (rtn.isComponent()){
			// Only component nodes are handled. Children are visited only from inside this branch,
			// so any node under a non-component node is never reached.
			Component comp = (Component)rtn.getProductNode();
			String apID = comp.getAPID();
			ErrorCodeHolder oStatusH = new ErrorCodeHolder(null);
			// The item is looked up in the context of the target order action and must be an
			// ApTechPHD, or the cast fails.
			ApTechPHD item = (ApTechPHD) ApController.getItemByOA(apID, orderAction, oStatusH);
			updateExtraAttributes(comp, item);			
			// Children are handled depth-first in list order. A null list means the node is a
			// leaf.
			List childrenRTNs = rtn.getChildrenLinks();
			if (childrenRTNs != null){
				Iterator it = childrenRTNs.iterator();
				while (it.hasNext()){
					RuleTreeNode childRTN = (RuleTreeNode)it.next();
					traverseRtnRecursive(childRTN, orderAction);
				}
			}
		}				
	}
	
	/**
	 * This method saves the cugIds for a given item/comp pair
	 * @param comp
	 * @param item
	 */
	protected void saveCugs(Component comp, ApTechPHD item){
		//build the newCugIds list
		TypedCollection newCugIdsList = comp.getNewUserGroupID();
		ListSet newCugIdsStrList = new TypedListSet(String.class);
		if (newCugIdsList != null && newCugIdsList.size() > 0){
			Iterator it = newCugIdsList.iterator();
			while (it.hasNext()){
				NewUserGroupID cugId = (NewUserGroupID)it.next();
				String cugIdStr = cugId.getCUGId();
				newCugIdsStrList.add(cugIdStr);
			}
		}

		//build the removedCugIds list
		TypedCollection removedCugIdsList = comp.getRemovedUserGroupID();
		ListSet removedCugIdsStrList = new TypedListSet(String.class);
		if (removedCugIdsList != null && removedCugIdsList.size() > 0){
			Iterator it = removedCugIdsList.iterator();
			while (it.hasNext()){
				RemovedUserGroupID cugId = (RemovedUserGroupID)it.next();
				String cugIdStr = cugId.getCUGId();
				removedCugIdsStrList.add(cugIdStr);
			}
		}

		//if any of the lists is not empty, need to save the newCugIds, remove removedCugIds and update existingCugIds
		if (!newCugIdsStrList.isEmpty() || !removedCugIdsStrList.isEmpty()){
			//save the newCugIds and remove the removedCugIds
			item.handleMemberGroups(newCugIdsStrList, removedCugIdsStrList);
			//now update the existingCugIds list
			TypedCollection existingCugIdsList = comp.getExistingUserGroupID();
			if (existingCugIdsList == null){
				existingCugIdsList = new TypedList(ExistingUserGroupID.class);
				comp.setExistingUserGroupID(existingCugIdsList);
			}
			// The existing list is brought in line only after handleMemberGroups has run, so it
			// matches the groups just handled.
			updateExistingCugIdsAfterCUGSave(existingCugIdsList, newCugIdsStrList, removedCugIdsStrList);		
			//clear the processed structures
			if (newCugIdsList != null){
				// The component's request lists are emptied, so a second call with the same
				// component finds nothing to apply and does nothing.
				newCugIdsList.clear();
			}
			if (removedCugIdsList != null){
				removedCugIdsList.clear();
			}
		}	
	}
	
	/**
	 *  after MG were saved, ExistingUserGroupID must be updated with current relevant cugIds 
	 */
	protected void updateExistingCugIdsAfterCUGSave(TypedCollection existingCugIdsList, ListSet newCugIdsStrList, ListSet removedCugIdsStrList){


		//build existing map
		Map existingCugsMap = new HashMap();
		// The existing list is iterated without a null check, so callers must pass a non-null
		// collection.
		Iterator it = existingCugIdsList.iterator();
		while (it.hasNext()){
			ExistingUserGroupID existingCugId = (ExistingUserGroupID)it.next();
			String cugIdStr = existingCugId.getCUGId();
			// Entries are keyed by CUG ID. If an ID appears twice, only the last entry is kept in
			// the map, so only that one is removed below.
			existingCugsMap.put(cugIdStr, existingCugId);
		}

		//remove cugIds that were removed
		Iterator removedIt = removedCugIdsStrList.iterator();
		while (removedIt.hasNext()){
			String cugIdStr = (String)removedIt.next();				
			// Removals run before additions. An ID that is both removed and added ends up once, as
			// a fresh entry.
			existingCugIdsList.remove(existingCugsMap.get(cugIdStr));
		}

		//insert new cugIds
		Iterator newIt = newCugIdsStrList.iterator();
		while (newIt.hasNext()){
			String cugIdStr = (String)newIt.next();				
			// A new entry carries only its CUG ID.
			ExistingUserGroupID existingCugId = new ExistingUserGroupID();
			existingCugId.setCUGId(cugIdStr);
			existingCugIdsList.add(existingCugId);
		}	

	}

	
	protected void _updatePricePlanConfigurationRecursively(PricePlan pp, ApItem itemPP, OmOrderAction oa)
	throws ApItemCreationException, InputValidationException {
		if (ProductConfigurationServices.isActionReplaceOffer(pp)) { 
			String newRelID = pp.getrelationId();
			// The relation and catalog versions arrive as strings. A non-numeric value throws
			// NumberFormatException before the item is changed.
			int newRelVer = Integer.parseInt(pp.getrelationVersion());
			int newItemVer = Integer.parseInt(pp.getCatalogItem().getversionID());
			updateItemForReplaceOffer(itemPP, newItemVer, newRelID, newRelVer);
		}

		String action = pp.getaction();
		// An SU action suspends the item and an RS action sets it back to AC. Any other action
		// keeps the current status.
		if (ActionGroups.isActionMatch(action, ItemActionTP.SU)) {
			itemPP.setItemStatusVal(APStatusTP.SU);
		}
		else if (ActionGroups.isActionMatch(action, ItemActionTP.RS)) {
			itemPP.setItemStatusVal(APStatusTP.AC);
		}

		// A cancelled (CE) item keeps its substatus. Otherwise the substatus is taken from the
		// price plan's code.
		if (itemPP.getItemStatusVal() != APStatusTP.CE) {
			itemPP.setItemSubStatusVal((APSubStatusTP.APSubStatus) APSubStatusTPPHD.def.findByCode(pp.getsubstatus()));
		}
		
		
		// Every existing charge that is not cancelled is removed, and the charges are rebuilt from
		// the price plan below.
		List<ApChargeInfo> oldCharges = itemPP.getChargeInfos();
		if(oldCharges != null){
			Iterator it = oldCharges.iterator();
			while(it.hasNext()){
				ApChargeInfo charge = (ApChargeInfo)it.next();				
				if (charge.getItemStatusVal() != APStatusTP.CE) {
					charge.actualRemove();
				}
			}
		}
		
		List charges = (List)pp.getChargeInfo();
		// If the price plan has no charges, the item keeps only its cancelled charges.
		if ( charges != null && !charges.isEmpty()) {
			CreateItemsRequest request = new CreateItemsRequest(this, oa,
					itemPP, null, null, null, charges);
			_createItemsRecursively(request);			
		}
	}

		
	protected void updateExtraAttributes(Component comp, ApTechPHD item){
		saveCugs(comp, item);
		saveContact(comp, item);
	}
	
	/**
	 * Save the contact for the component
	 * @param comp
	 * @param item
	 */
	protected void saveContact(Component comp, ApTechPHD item){
		ContactDetails contactDetails = comp.getContactDetails();
		if (contactDetails != null){
			String contactIdStr = contactDetails.getContactId();
			// A null or empty contact ID leaves the item's contact unchanged.
			if (contactIdStr != null && contactIdStr.length() > 0){
				item.handleContact(contactIdStr);
			}
		}
	}
	
}
