package mellano.oms.affiliate.osact.general;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditLimitHelper;
import mellano.oms.cust.osact.general.RequestActivationImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.apcore.OaNameGroupPHD;

import java.util.Date;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Activation for affiliate order actions. Before the inherited activation runs, it may update the
 * replace-offer count, and it updates the ClaroUP counters.
 */
public abstract class RequestActivationAffiliate extends RequestActivationImpl {
	
	@Override
	protected boolean isRequiredGetCreditLimitServicesStatus()
	{
		// Whether the credit limit services status is needed depends on this order action, as
		// decided by CreditLimitHelper.
		return CreditLimitHelper.getInstance().isCMcallRequiredForProvisioning(getOrderAction());
	}
	
	
	/**
	 * run
	 *
	 * @param oCompleteActivity - Indicates if the activity is to be completed
	 * @param oCompletionStatus - Activity completion status
	 * @return - The result of an operation success/failure (error) in the evolevant oCompleteStatus
	 */
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
	{
		ErrorCode errorCode = ErrorCode.successCN;
		boolean isIVRSalesChannel  = ActivityServicesImpl.getInst().isAutomaticSalesChannel (getOrderAction().getsalesChannel());
		boolean isReplaceOffer = ActivityServicesImpl.getInst().isReplaceOfferOA((OmOrderActionImpl)getOrderAction());
		boolean isCollectionOrder =  OaNameGroupPHD.getInst().isCollectionOA(getOrderAction().getorderTypeName());
		// The replace-offer count is updated only when all four conditions hold. In every other
		// case errorCode stays successCN.
		if (isIVRSalesChannel && isReplaceOffer && !isCollectionOrder && ((OmOrderActionImpl) getOrderAction()).isTargetOfferHybrid()) {
		    errorCode = updateReplaceOfferCount((OmOrderActionImpl)getOrderAction());
		}

		//Call the method to update the claro up counter.
		updateClaroUpCounter();

		// The inherited activation runs only if the replace-offer update succeeded. On failure,
		// the completion holders are left as the caller passed them.
		if (errorCode == ErrorCode.successCN)
		{
			errorCode = super.run(oCompleteActivity, oCompletionStatus);
		}
		
		return errorCode;
	}

	/**
	 * Does nothing when the item has no ClaroUP components. A CH order with a ClaroUP equipment
	 * change increments one counter. A CW order resets both counters when the customer's
	 * identification number changes.
	 */
	private void updateClaroUpCounter() {
		//get the ap item of the order action.
		ApTechImpl apItem = (ApTechImpl) getOrderAction().getAPITEM_RELVal();
		//Get the onstance of claroup list.
		List<RuleAuxMethodsInterface> claroUPComponentList = EPCDependentServices.getInstance().retrieveSeguroClaroUPComponents(apItem);
		//if OA is CH with a ClaroUP equipment change, update the counters.
		if(!Utils.isNullOrEmpty(claroUPComponentList)){
		if(ActionTypeTPImpl.CH.equals(getOrderAction().getorderTypeName()) && UtilsImpl.isChangeEquipmentWithClaroUP((OmOrderActionImpl)getOrderAction())){
			//If reason is eiter Broken device (CHUPFL, CHUPRO), update counter 2 i.e. [Count_Broken_Device] else counter 1 i.e. [Count_Renewal]
			if("CHUPFL".equals(getOrderAction().getReasonIdVal()) || "CHUPRO".equals(getOrderAction().getReasonIdVal()))
				incrementClaroUpCounter(claroUPComponentList,"Count_Broken_Device");
			else
				incrementClaroUpCounter(claroUPComponentList,"Count_Renewal");
		}
		//If the offer change is CW, check if the customer has been changed, if changed reset the Renewal and Broken device counters to 0.
		if(ActionTypeTPImpl.CW.equals(getOrderAction().getorderTypeName())){
			// With no previous item, previousCustomerID stays null, and the reset below is
			// skipped.
			String targetCustomeID = getOrderAction().getcustomerId();
			String previousCustomerID = null;
			if(apItem.getPreviousItem() != null)
				previousCustomerID = apItem.getPreviousItem().getCustomerIdVal();
			MlCustomerPHDImpl targetCustomer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(targetCustomeID);
			MlCustomerPHDImpl srcCustomer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(previousCustomerID);
			String targetRut = null == targetCustomer ? null:targetCustomer.getMIdentificationNumber();
			String srcRut = null == srcCustomer?null:srcCustomer.getMIdentificationNumber();
			// The reset needs a known source identification number that differs from the target's.
			// A target with no customer or no number also counts as different.
			if(srcRut!=null && !srcRut.equals(targetRut)) {
				for(RuleAuxMethodsInterface claroUPComponent: claroUPComponentList){
					claroUPComponent.setAttribute("Count_Renewal", "0");
					claroUPComponent.setAttribute("Count_Broken_Device", "0");
				}
			}
		}
		}
	}

	/**
	 * update counter.
	 * @param claroUPComponentList
	 * @param counterParam
	 */
	private void incrementClaroUpCounter(List<RuleAuxMethodsInterface> claroUPComponentList, String counterParam) {
		// Every ClaroUP component gets the same counter incremented.
		for(RuleAuxMethodsInterface claroUPComponent : claroUPComponentList){
			//Get the earlier updated value of counter. First check if the component is being modified in same transacation?
			//If thats the case (i.e. item state is OR) then get the value from previous item, else from the current one
			Integer prevCount = null;
			// Components must be ApItem instances for this cast. For an OR item, reading the
			// previous item's value keeps a counter from being raised twice in one transaction.
			if(APStateTP.OR.equals(((ApItem)claroUPComponent).getState()) && claroUPComponent.getPreviousItem()!=null)
				prevCount = claroUPComponent.getPreviousItem().getAttributeAsInteger(counterParam);
			else
				prevCount = claroUPComponent.getAttributeAsInteger(counterParam);
			//If counters exist, increment the value else set the counter to 1.
			if(prevCount != null){
				// For example, a stored value of 2 is written back as "3". A missing value is
				// written as "1".
				prevCount++;
				claroUPComponent.setAttribute(counterParam, prevCount.toString());
			}else
				claroUPComponent.setAttribute(counterParam, "1");
		}
	}
	

    /**
     * Method to update the replace offer count in ServiceDetails
     *
     */
    protected ErrorCode updateReplaceOfferCount(OmOrderActionImpl oAction) {
        ErrorCode errorCode = ErrorCode.successCN;

        // A replace-offer OA that is not a provide is counted only while
        // IS_REPLACE_OFFER_COUNT_UPDATED is absent or false. A true value skips the update.
        if(ActivityServicesImpl.getInst().isReplaceOfferOA(oAction) &&
                !(ApController.isProvideOA(oAction.getOrderTypeNameVal())) &&
                (oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED) == null ||
                !(oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED).getDynAtrValAsBoolean()))) {

            String pk = oAction.getAPITEM_REL().getAPId();
            // The service-details row is keyed by the AP id of the order action's item. When no
            // row exists, a new one is created.
            ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(pk);

            String customerId = oAction.getCustomerIdVal();

            // The customer's cycle end date is passed to both the create and the update path.
            Date cycleDate = ActivityServicesImpl.getInst().getCycleEnddateForCustomer(customerId);

            if(null == serviceDetailsObj) {
                serviceDetailsObj = (ApServiceDetailsBO)Factory.Create(ApServiceDetailsBO.class, pk);
                errorCode = ActivityServicesImpl.getInst().createNewEntryInServiceDetails(serviceDetailsObj, pk, cycleDate, oAction);
            }
            else {
                errorCode = ActivityServicesImpl.getInst().updateExistingEntryInServiceDetails(oAction, serviceDetailsObj, pk, cycleDate);
            }

            // A failure on either path pushes message 4005210 onto the session message stack, and
            // the error is returned to run.
            if(errorCode != ErrorCode.successCN) {
                String msgStr = "Unable to create entry in table X_TBAP_SERVICE_DETAILS";
                IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN, "UpdateOrderActionAttributes", msgStr);
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                return errorCode;
            }
        }

        return errorCode;
    }
}
