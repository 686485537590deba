/*
 * Validates and then saves an ownership-change activity over the item IDs in the inherited
 * apIDList. check runs its gates in a fixed order and returns the first failing code. The gates
 * are a switch-controlled ban on mixing HFC and DTH plan technologies, a config-gated
 * pending-on-pending order validation, a delinquency check, and finally the parent's check. save
 * calls the parent and then re-points each order action's main item to the contact of one resolved
 * customer. It also recalculates group-level billing for each main item and gives wireless items
 * that customer's official address. If any order action is a wireline service, save first stores a
 * NODE attribute taken from a CRM feasibility check on the order.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.osact.foundation.ChangeOwnershipActivity;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;

import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public abstract class ChangeOwnershipActivityImpl extends ChangeOwnershipActivity {
	static final public java.lang.String atch$ChangeOwnershipActivityImpl$PrimaryKey = "ObjName";
	
	/**
	 * Looks up an entity of this class by primary key through the shared DataManager and casts the
	 * result to IlEntity.
	 */
	public static IlEntity find(java.lang.String pk) {
		IlEntity ret;
		ret = (IlEntity) DataManagerFactory.get().findByPrimaryKey(ChangeOwnershipActivityImpl.class, pk);
		return ret;
	}
	
	/**
	 * Creates a new entity of this class keyed by pk; data-manager failures propagate as
	 * DataManagerException.
	 */
	public static IlEntity create(java.lang.String pk) throws DataManagerException {
		IlEntity ret;
		ret = (IlEntity) DataManagerFactory.get().create(ChangeOwnershipActivityImpl.class, pk);
		return ret;
	}

	@Override
	public ErrorCode check() {
		// Start of user code for method check
		ErrorCode errorCode = ErrorCode.successCN;
		// The wireline-mix check runs only when config item OnOffFlag_CR744 is "1". On failure it
		// pushes a DisableCHQProduct message onto the session stack and leaves errorCode
		// non-success, so the pending-on-pending check below is skipped.
		if(checkIfF744SwitchEnable()){
			errorCode = blockdifferentWirelineProducts();
			if(errorCode != ErrorCode.successCN){
				 IlMessage msg = new IlMessage(MsgImpl.DisableCHQProduct);
				 IlSession.getSession().getMessageStack().push(msg);
			 }
		}
		// Only the emptiness of this config value is tested here; an empty or absent value turns
		// the pending-on-pending check off.
		String BlockPendingOnPendingOrderTechnologies = ConfigItemServices
		.getConfigValueByName("BlockPendingOnPendingOrderTechnologyList");
		// Runs only when the earlier check passed and the config list is non-empty; its result
		// then replaces errorCode.
		if(errorCode == ErrorCode.successCN && !StringUtil.isEmptyOrNull(BlockPendingOnPendingOrderTechnologies))
		errorCode = blockPendingOnPendingOrders();

		// The checks short-circuit, so delinquency and the parent's check run only after every
		// earlier check has passed.
		if(errorCode != ErrorCode.successCN){
			return errorCode;
		}
		errorCode = checkCustomerDelinquency();
		if(errorCode != ErrorCode.successCN){
			return errorCode;
    	}
		errorCode = super.check();
		if(errorCode != ErrorCode.successCN){
			return errorCode;
    	}		
		return ErrorCode.successCN; 
		// End of user code
	}
	
	/**
	 * Runs the pending-on-pending validation for each item against the customer ID of the
	 * change-owner order and stops at the first failure; an empty list returns success.
	 */
	private ErrorCode blockPendingOnPendingOrders(){
		ErrorCode errorCode = ErrorCode.successCN;
	
		for(String apID: apIDList) { 
			   ApItem mainApitem;
               ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();
               mainApitem = ApControllerImpl.getItemByDate(apID, ApDatetime.maxDate, oStatus_valueH);
               errorCode = ActivityServicesAffiliate.callStartOrderValidationForPendingOnPending(
    		   mainApitem, this.getChangeOwnerOrder().getCustomerIdVal());
				if(errorCode != ErrorCode.successCN){
					return errorCode;
				}
    		  
		}				
		return errorCode;
	}
	
	
    /**
     * Completion is set to Success after the parent save whatever the parent returns, and the
     * method always returns successCN; the rest of the work runs only when this activity's order
     * action has a main item.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        // Start of user code ManualCode for method save
    	super.save(oCompletionStatus);
        oCompletionStatus.value = ActivityCompletionStatusTP.Success;

        ApTechImpl mainItem = (ApTechImpl)(((OmOrderActionImpl)this.getorderActionRef()).getAPITEM_REL());
        if (mainItem != null) {
            // Call Default Handle Contact Service
        	List<OmOrderActionImpl> orderActions = (List<OmOrderActionImpl>) this.getChangeOwnerOrder().getOMORDER_ACTION_CHILDs();
        	// The customer is resolved once from this activity's order action and reused for every
        	// order action below, so every main item is given the same contact.
        	MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(this.getorderActionRef().getcustomerId());
            // The NODE attribute is written before the contact loop and only when at least one
            // order action is a wireline service.
            if(isToSaveNodeValueOnOrder(orderActions)){
				saveNodeDynAtrOnOrder(orderActions, customer);
			}
			for(OmOrderActionImpl orderAction:orderActions){
				ApTechImpl currentMainItem = (ApTechImpl)orderAction.getAPITEM_REL();
				if(null!=currentMainItem){
					currentMainItem.handleContact(customer.getcontactVal().getContactIdVal());
					GLOService.recalculateBillingIdForGroupLevelOffers(currentMainItem);
	            	//If the MainItem is a Wireless type product we have to set the installation address of the customer
	            		if(currentMainItem.isWireless() && null != customer.getOfficialAddressVal() ){
	            			currentMainItem.setInstallationAddressIdVal(customer.getOfficialAddressVal().getAddressIdVal());
	            		}
				}	  
			}
        }

        return ErrorCode.successCN;
        
         // End of user code
    }
    
    /**
	 * @param orderActions
	 * @return true if any of the order actions is of wireline service type
	 */
	private boolean isToSaveNodeValueOnOrder(List<OmOrderActionImpl> orderActions) {
		for(OmOrderActionImpl orderAction:orderActions){
			if(orderAction.isWirelineServiceType()){
				return true;
			}
		}
		return false;
		
	}

	/**
	 * Uses the installation address of the first wireline order action that has a non-empty one;
	 * if none qualifies, addressID stays "" and is still passed to the feasibility lookup.
	 */
	private void saveNodeDynAtrOnOrder(List<OmOrderActionImpl> orderActions,
			MlCustomerPHDImpl customer) {
		String addressID = "";
		for(OmOrderActionImpl orderAction:orderActions){
			if(orderAction.isWirelineServiceType() && !StringUtil.isEmptyOrNull(orderAction.getAPITEM_RELVal().getInstallationAddressIdVal())){
				addressID = orderAction.getAPITEM_RELVal().getInstallationAddressIdVal();
				break;
			}
		}
		XRetrieveFeasibilityCheckEJBResponse feasibilityCheckResponse = FeasibilityCheckUtils
				.getInstance()
				.retrieveFeasibilityCheckResponseFromCRM(customer.getcontactVal().getContactIdVal(), addressID);
		// A null response leaves the order without a NODE attribute and raises no error; otherwise
		// the value goes onto the order of the first order action in the list.
		if (null != feasibilityCheckResponse) {
			((OmOrderImpl)orderActions.get(0).getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.NODE, FeasibilityCheckUtils.getInstance()
					.getFeasibiltyAttributeFromCRM(feasibilityCheckResponse,
							"NODE"));
		}
	}        

	/**
	 * Collects items whose product-definition caption is exactly "TV" and validates
	 * prime/dependent integrity across them; with no TV items it returns success without calling
	 * the validator.
	 */
	private ErrorCode checkPrimeAndDependentIntegrity(){
		ErrorCode errorCode = ErrorCode.successCN;
		ApItem apItem = null;
        ErrorCodeHolder oStatus_valueH = null;
        List<ApItem> tvItems = new ArrayList<>();
		final AlignmentCriteraForSTB alignmentCriteria = new AlignmentCriteraForSTB();
		for(String apId: apIDList){						 
					oStatus_valueH  = new ErrorCodeHolder();
					// Items here are read at DateTime.getMaxTime(), while the other checks use
					// ApDatetime.maxDate.
					apItem = ApControllerImpl.getItemByDate(apId,DateTime.getMaxTime(), oStatus_valueH);                        
					if(!"TV".equals(apItem.getProductDefinition().getCaptionVal()))
					 {continue;}
					else{
						tvItems.add(apItem);	
					}					
		}
		if(tvItems.size()>0){
			errorCode = alignmentCriteria.validatePrimeDependentIntegrity(tvItems);
		}
		return errorCode;
							
	}
	/**
	 * Checks the owner of each item and then the customer of this activity's order action. Any
	 * delinquent customer whose CW actions are blocked sets errorCode to errorCN, and nothing
	 * later resets it. For example, with owners A (not delinquent) and B (delinquent and blocked),
	 * the result is errorCN.
	 */
	private ErrorCode checkCustomerDelinquency() {
		
		ErrorCode errorCode = ErrorCode.successCN;
		for(String apID: apIDList) {  
			   ApItem mainApitem;
              ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();

              mainApitem = ApControllerImpl.getItemByDate(apID, ApDatetime.maxDate, oStatus_valueH);
              String customerId = mainApitem.getCustomerIdVal();
              MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
              // A customer whose indicator is NONE is never asked about blocking; only delinquent
              // customers reach the CW block lookup.
              if(customer.getmDelinquentInd() != DelinquentTypeTP.NONE){
              	if(ActivityServicesImpl.getInst().isToBlockActionToDelinquency(customer, ActionTypeTP.CW)){
              		errorCode =  ErrorCode.errorCN;
              	}
              }
		}		  
		// The order action's own customer is checked on top of the item owners, even when the item
		// loop already found a block.
		String customerId = this.getorderActionRef().getCustomerIdVal();
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		if(customer.getmDelinquentInd() != DelinquentTypeTP.NONE){
         	if(ActivityServicesImpl.getInst().isToBlockActionToDelinquency(customer, ActionTypeTP.CW)){
         		errorCode =  ErrorCode.errorCN;
         	}
         }
		return errorCode;
	}
	
	
	/**
	 * Counts items whose Plan_Technology contains "HFC" or, failing that, "DTH", and fails only
	 * when both counts are positive. For example, "HFC_A" and "DTH_B" give 1 and 1, so errorCN;
	 * "HFC_A" twice gives 2 and 0, so success.
	 */
	protected ErrorCode blockdifferentWirelineProducts(){
        ApItem mainApitem;
        int countHFC = 0;
        int countDTH = 0;
		ErrorCode errorCode = ErrorCode.successCN;
    	for(String apID: apIDList) {  
              ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();
              mainApitem = ApControllerImpl.getItemByDate(apID, ApDatetime.maxDate, oStatus_valueH);
              if(mainApitem != null && mainApitem.getAttribute("Plan_Technology") != null)
              {
            	  String selectedOfferPlantype = mainApitem.getAttribute("Plan_Technology");
            	  // A value containing both substrings is counted as HFC only, because of the
            	  // else-if; null items and items without the attribute are not counted.
            	  if(selectedOfferPlantype.contains("HFC"))
            	  {
            		  countHFC = countHFC +1;
            	  }
            	  else if(selectedOfferPlantype.contains("DTH"))
            	  {
            		  countDTH = countDTH +1;
            	  }
              }
		}
		if(countDTH>0&& countHFC>0)
			errorCode = ErrorCode.errorCN;
		return errorCode;
         	
	}
	/**
	 * Returns true only for the exact string "1"; null or any other value turns the switch off.
	 */
	public boolean checkIfF744SwitchEnable()
    {
        String isF744SwitchEnable = ConfigItemServices.getConfigValueByName("OnOffFlag_CR744");
        if("1".equals(isF744SwitchEnable))
        	return true;
        return false;
    }
}
