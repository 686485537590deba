/*
 * Helper singleton that computes billing values for the affiliate billing hooks. It reads the
 * installment-zero and deposit values from order action conditions fetched through
 * CreditEvaluationServicesAffiliate. It counts distinct target CBP ids taken from the user group
 * ids of a price plan's parent. It also extracts a CPD instance id for an order action from an
 * order-level dynamic attribute holding AP id and instance pairs.
 */
package mellano.oms.affiliate.oshooks;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.affiliate.osact.general.CreditEvaluationServicesAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.OrderActionConditions;
import mellano.oms.cust.oshooks.BillingHooksHelper;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class BillingHooksHelperAffiliate extends BillingHooksHelper{

	// The Log variable
		private static final  Log  _log = LogManagerFactory.get().find(BillingHooksHelperAffiliate.class);
		public static BillingHooksHelperAffiliate getInstance()
		{
			// The cast requires the instance registered with BillingHooksHelper to be of this
			// subclass.
			return (BillingHooksHelperAffiliate)BillingHooksHelper.getInstance();
		}
	public String getInstallmentZero(String iOaID)
		{
			// "0" is returned when there are no conditions or their installment-zero value is null
			// or empty.
			String installmentZero = "0";
			OrderActionConditions orderActionConditions = CreditEvaluationServicesAffiliate.getInstance().getOrderActionConditionsObj(iOaID, true);
			if ((orderActionConditions!=null)&&(!Utils.isNullOrEmpty(orderActionConditions.getm_installmentZero())))
			{
				installmentZero = orderActionConditions.getm_installmentZero();
			}
			
			return installmentZero;
		}
	
	public String getOverrideAmountForDeposit(String orderUnitIdVal){
		// Null is returned when there are no conditions or no deposit; unlike installment zero, an
		// empty deposit string is passed through.
		String depositAmount = null;
		OrderActionConditions orderActionConditions = CreditEvaluationServicesAffiliate.getInstance().getOrderActionConditionsObj(orderUnitIdVal, true);
		if(orderActionConditions!=null && orderActionConditions.getm_deposit()!=null){
			depositAmount = orderActionConditions.getm_deposit();
		}
		return depositAmount;
	}

	public List<String> populateUserGroupIdsList(NPCPricePlanNode iPricePlan){
		List<String> tempUserGroupIdsList = null;
		NPCNode parent = iPricePlan.getParent();
		// A parent that is not an NPCMainNodeAffiliate is cast to NPCComponentNodeAffiliate, so
		// any other parent type throws ClassCastException.
		if(parent instanceof NPCMainNodeAffiliate){
			tempUserGroupIdsList = ((NPCMainNodeAffiliate)parent).getLatestCugIds();
		}else{
			tempUserGroupIdsList = ((NPCComponentNodeAffiliate)parent).getLatestCugIds();	
		}
		return tempUserGroupIdsList;
	}

	/**
  * This method return number of CBPs from the component.
  */	
	public String getNumberOfTargets(NPCPricePlanNode iPricePlan){
		String targetCBP = null;
		HashSet<String> targetCBPs = new HashSet<String>();
		// The list is iterated without a null check, so the parent must return a non-null list.
		List<String> tempUserGroupIdsList = populateUserGroupIdsList(iPricePlan);
		for(Iterator itr = tempUserGroupIdsList.iterator(); itr.hasNext();){
			String userGroupId = (String)itr.next();
			targetCBP = getTargetCBP(userGroupId);
			// The set drops repeats: "A_5_1" and "B_5" both give "5", so together they count as 1.
			targetCBPs.add(targetCBP);
		}
		return Integer.toString(targetCBPs.size());
	}

	public String getNumberOfTargets(ApPricePlan iPricePlan){
		HashSet<String> targetCBPs = new HashSet<String>();
		String targetCBP = null;
		// The parent must be an ApTechAffiliate. Only member groups in status AC are counted, and
		// a null or empty list gives "0".
		ApTechAffiliate ap = (ApTechAffiliate)iPricePlan.getParent();
		ListSet memberGroupsList = ap.getMemberGroupByStatus(APStatusTP.AC);
		if(memberGroupsList != null && memberGroupsList.size() > 0){
			for(Iterator itr = memberGroupsList.iterator(); itr.hasNext();){
				ApMemberGroupReferencePHD memberGroup = (ApMemberGroupReferencePHD)itr.next();
				targetCBP = getTargetCBP(memberGroup.getCUGIdVal());
				targetCBPs.add(targetCBP);
			}
		}
		return Integer.toString(targetCBPs.size());
	}
	
	/**
	  * This method return targetCBP number for UserGroupId.
	  */		
	private String getTargetCBP(String iToSplit){
		 // Takes the second underscore-separated part, so "G_12_x" gives "12". An id with no text
		 // after its first underscore throws ArrayIndexOutOfBoundsException.
		 String[] words = iToSplit.split("_");
		 return words[1];
	}

	/**
  * This method return CPD instance ID of the current OA if its order has CPD,
  * or for an ND order action if the order of the previous item has CPD.
  */	
	public String getInstanceIDForCurrentOrderAction(OmOrderActionImpl currentOrderAction) {
		// The order's own attribute is checked first.
		DynOrderingAtr cpdInstanceIDs = ((OmOrderImpl) currentOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.CPD_MAIN_AP_ID_AND_OFFER_INST);
		if(cpdInstanceIDs == null) {
			// Only for an ND order action does the lookup fall back to the order of the related
			// item's previous item.
			if(ActionTypeTPImpl.ND.equals(currentOrderAction.getOrderTypeNameVal())) {
				cpdInstanceIDs = ((OmOrderImpl)currentOrderAction.getAPITEM_REL().getPreviousItem().getOrderAction().getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.CPD_MAIN_AP_ID_AND_OFFER_INST);
			}
		}
		if(cpdInstanceIDs != null) {
			String cpdInstApIDList = cpdInstanceIDs.getDynAtrValAsString();
			String currentOrderActionApID = currentOrderAction.getAPITEM_RELVal().getAPIdVal();
			return getInstanceIDFromAPIDList(cpdInstApIDList, currentOrderActionApID);
		} 
		else {
			// An empty string means no CPD attribute was found on either order.
			return "";
		}
	}

/**
  * This method return CPD Instance ID from the given list of AP IDs and instances and AP ID.
  */	
	private String getInstanceIDFromAPIDList(String apIDInstanceList, String currentOrderActionApID) {
		// Entries are separated by ";", and each holds an AP id and an instance id separated by
		// ":". The first entry whose AP id equals the given AP id wins, so "11:A;22:B" with "22" gives
		// "B".
		String[] listOfApInstances = apIDInstanceList.split(";");
		for(String apID: listOfApInstances) {
			if(apID.split(":")[0].equals(currentOrderActionApID)) {
				return apID.split(":")[1];
			}
		}
		// No entry matched the AP id.
		return "";
	}
		
}
