/*
 * Extends product-compatibility validation for one NPC main node with affiliate steps, in one of
 * two modes chosen by the second-quotation flag. On the first pass it may set the
 * promotional-balance indicator and recalculate F&F numbers. For M2M plans it allocates numbers on
 * a pure provide action and, when the IsCR661ON config item is "false", fetches private APN info,
 * then runs the base validation. On the second pass only post-completion rules run. In the first
 * pass the F&F, number-allocation and private-APN steps each return an ErrorCode, and any failure
 * returns at once without running the later steps, with failures logged and reported through the
 * session message stack or the rule messages.
 */
package mellano.oms.affiliate.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.affiliate.services.CalculateAndUpdateChangeFAndFNumbers;
import mellano.oms.affiliate.services.GetPrivateAPNInfoInnerService;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleServices;
import mellano.oms.cih.mapping.npc.AllocateNumbers;
import mellano.oms.cust.infra.domains.ValidationStageTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.ValidateProductCompatibilityImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.pc.ProductOfferDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateProductCompatibilityAffiliate extends
        ValidateProductCompatibilityImpl {

    private static final Log log = LogManagerFactory.get().find(ValidateProductCompatibilityAffiliate.class);
    
	/**
     * To Check if performing operation is First quotation or second quotaion
     * called if true, secondQuotationCalled logic is executed during 
     * ValidateProductCompatibility service execution
     */
    
    private boolean isSecondQuotationCalled = false;
    
    /**
     * called if true, secondQuotationCalled logic is executed during 
     * ValidateProductCompatibility service execution
     * 
     * @return secondQuotationCalled
     */
    public boolean isSecondQuotationCalled() {
        return isSecondQuotationCalled;
    }
    /**
     * Sets the secondQuotationCalled property
     * 
     * @param isSecondQuotationCalled
     */
    public void setSecondQuotationCalled(boolean isSecondQuotationCalled) {
        this.isSecondQuotationCalled = isSecondQuotationCalled;
    }

    /**
	 * @see ServiceImpl#executeImpl()
	 */
    @Override
    protected ErrorCode executeImpl() {
        ErrorCode status = ErrorCode.successCN;
        // Compared case-insensitively with "false" below; any other value, including null, skips
        // private APN handling.
        String isCR661ON = ConfigItemServices.getConfigValueByName("IsCR661ON"); 
		if(!this.isSecondQuotationCalled) {
			// Runs before any step that can fail, so the indicator is set even if a later step
			// aborts the validation.
			updateIsEligibleForPromotionalBalance();
			String strCalculateFnFNumber = null;
			// The flag is read from the order's IS_FNF_CALC_REQD attribute; a missing item, order
			// action or attribute leaves it null.
			if (this.mainNode.getItem()!=null && this.mainNode.getItem().getOrderAction() !=null) {
				OmOrderImpl omOrder = (OmOrderImpl) this.mainNode.getItem().getOrderAction().getorder();
				if (omOrder.getDynAtrByName(OmDYNAtrNameImplTP.IS_FNF_CALC_REQD) != null) {
					strCalculateFnFNumber = omOrder.getDynAtrByName(
							OmDYNAtrNameImplTP.IS_FNF_CALC_REQD)
							.getDynAtrValAsString();
				} 
			}
			// Only the exact value "No" skips the calculation; null, "no" or "Yes" all run it.
			if(!"No".equals(strCalculateFnFNumber)) {

				status = this.calculateAndUpdateChangeFAndFNumbers();

				if (status != ErrorCode.successCN) {
					log.error("ValidateProductCompatibilityAffiliate : CalculateAndUpdateChangeFAndFNumbers Service Failed!");
					return status;
				}
			}
	
			ActionTypeTP.ActionType actionType = this.mainNode.getOrderActionType();
			// M2M is recognized only by the exact Plan_Family_Category value "M2M".
			boolean isM2MService = "M2M".equals(this.mainNode.getAttribute("Plan_Family_Category"));
			if(OaNameGroup.getInstance().isPureProvideOA(actionType) && isM2MService){
				// On this path the main node must be an NPCMainNodeAffiliate, or the cast throws
				// ClassCastException.
				status = handleNumberAllocation((NPCMainNodeAffiliate)this.mainNode);
				if (status != ErrorCode.successCN) {
					log.error("ValidateProductCompatibilityImpl : NumberAllocation Failed !!!");
					// The most recent client message on the session stack becomes a rule message,
					// so the failure is reported with the validation result.
					IlMessage msg = IlSession.getSession().getMESSAGE_STACK().getLastClientMsg();
					messages.add(RuleServices.createRuleMessage(this.mainNode, msg));
					return status;
				}
			}
	
			if("false".equalsIgnoreCase(isCR661ON) && isM2MService){
				status = handlePrivateAPN();
				if (status != ErrorCode.successCN) {
					log.error("ValidateProductCompatibilityAffiliate : handlePrivateAPN() Service Failed!");
					return status;
				}
			}
		
			// Base validation runs only after every preceding affiliate step has succeeded.
			status = super.executeImpl();
		} else {
			status = runPostCompletionRules();
		}
		return status;
    }
    
    /**
     * Execute only post completion rules (call after 2Qs).
     * 
     * @return ErrorCode
     */
    protected ErrorCode runPostCompletionRules() {
        ErrorCode status = ErrorCode.successCN;
        // A new list replaces any earlier messages, so the result holds only post-completion rule
        // messages.
        messages = new ArrayList<RuleMessage>();
        CheckRules checkRules = (CheckRules) Factory.CreateAnon(CheckRules.class);
        checkRules.setMainNode(this.mainNode);
        // Only rules of the POST_COMPLETION stage are checked here.
        checkRules.setValidationStage(ValidationStageTPImpl.POST_COMPLETION);
        prePostCompletionRulesHook();
        status = checkRules.execute();
        if (checkRules.getResult().getRuleMessage() != null) {
            messages.addAll(checkRules.getResult().getRuleMessage());
        }
        // On errorCN the method returns at once: the rules-updated flag is not set, confirmation
        // messages are kept and the post hook does not run.
        if (status == ErrorCode.errorCN) {
            return status;
        }
        // An already confirmed confirmation is treated as success
        if (status == ErrorCode.confirmationCN && isConfirmed) {
            status = ErrorCode.successCN;
        }
        
        // Trace: success sets the flag; an unconfirmed confirmation does not; a confirmed
        // confirmation was turned into success above and so does set it.
        if (status != ErrorCode.errorCN && status != ErrorCode.confirmationCN) {
            this.mainNode.setRulesUpdated(true);
        }

        // Once confirmed, confirmation messages are dropped
        if (isConfirmed) {
            clearConfirmationMessages();
        }
        postPostCompletionRulesHook();
        
        return status;
    }
    
    /**
     * Empty extension points run just before and after the post-completion rule check.
     */
    protected void prePostCompletionRulesHook() {        
    }
    protected void postPostCompletionRulesHook() {        
    }

    /**
     * Checks whether current bundle is eligible for Enabling forgotten
     * Promotional Balance Feature. If eligible sets
     * Promotional_Balance_Indicator on attribute component currently available in components interface.
     */
    protected void updateIsEligibleForPromotionalBalance() {
        // Only provide (PR) and change-ownership (CW) actions are checked; any other action type
        // never gets the indicator.
        if (ActionTypeTP.PR == mainNode.getOrderActionType()) {
            checkIsEligibleForPromotionalBalanceForProvideOrderAction();
        } else if (ActionTypeTP.CW == mainNode.getOrderActionType()) {
            checkIsEligibleForPromotionalBalanceForChangeOwnershipOrderAction();
        }
    }

    /**
     * Checks whether current bundle is eligible for Enabling forgotten
     * Promotional Balance Feature on Provide Order Action. If Allowance Id is present set
     * Promotional_Balance_Indicator.
     */
    protected void checkIsEligibleForPromotionalBalanceForProvideOrderAction() {
        ProductOfferDefinition offerDefinition = null;
        MlCustomerPHDImpl customer = null;
        String allowanceIdValue = null;

        // The indicator is set only for a non-null customer that is not prepaid-anonymous and
        // whose parent offer definition has a non-empty "Allowance ID" billing property.
        customer = (MlCustomerPHDImpl) mainNode.getMlCustomer();
        if (customer == null) {
            return;
        }

        if (customer.isPrepaidAndAnonymousVal()) {
            return;
        }

        offerDefinition = (ProductOfferDefinition) mainNode.getPCRelation()
                .getPARENTVal();
        allowanceIdValue = offerDefinition
                .getDynBillPropValueByName("Allowance ID");

        if (Utils.isNullOrEmpty(allowanceIdValue)) {
            return;
        }
        mainNode.setAttribute("Promotional_Balance_Indicator", "Y");
    }

    /**
     * Checks whether current bundle is eligible for Enabling forgotten
     * Promotional Balance Feature on change Owner Ship Order Action. If eligible sets
     * Promotional_Balance_Indicator.
     */
    protected void checkIsEligibleForPromotionalBalanceForChangeOwnershipOrderAction() {
        boolean isEligibleForPromotionalBalance = false;
        ApTechAffiliate previousMainitem = null;
        String previousCustomerId = null;
        String customerId = null;

        // Without a previous item there is nothing to compare, so no indicator is set.
        previousMainitem = (ApTechAffiliate) mainNode.getPreviousItem();
        if (previousMainitem == null) {
            return;
        }
        if (mainNode.getOrderAction() != null) {
            // customerId stays null when the node has no order action, and is passed on as null.
            customerId = mainNode.getOrderAction().getcustomerId();
        }
        previousCustomerId = previousMainitem.getCustomerIdVal();
        // Eligibility is decided from the previous item together with its customer id and the
        // current order action's customer id.
        isEligibleForPromotionalBalance = ActivityServicesImpl.getInst()
                .isEligibleForPromotionalBalance(previousMainitem,
                        previousCustomerId, customerId);
        if (isEligibleForPromotionalBalance) {
            mainNode.setAttribute("Promotional_Balance_Indicator", "Y");
        }
    }

    /**
     * Invokes CalculateAndUpdateChangeF&FNumbers during NPC.
     */
    protected ErrorCode calculateAndUpdateChangeFAndFNumbers() {
        ErrorCode status = ErrorCode.successCN;
        CalculateAndUpdateChangeFAndFNumbers updateChangeFAndFService =
                (CalculateAndUpdateChangeFAndFNumbers)Factory.CreateAnon(CalculateAndUpdateChangeFAndFNumbers.class);
        updateChangeFAndFService.setMainNode(this.mainNode);
        // The service status is returned unchanged to executeImpl.
        status = updateChangeFAndFService.execute();
        return status;
    }


	/**
	 * The parameter shadows the mainNode field; any non-success status from allocation is reduced
	 * to errorCN.
	 */
	protected ErrorCode handleNumberAllocation(NPCMainNodeAffiliate mainNode) {
    	ErrorCode Status = ErrorCode.successCN;
    	AllocateNumbers allocateNumbers = (AllocateNumbers) Factory.CreateAnon(AllocateNumbers.class);
    	allocateNumbers.setMainNode(mainNode);
		
        if(allocateNumbers.execute() != ErrorCode.successCN){
            Status = ErrorCode.errorCN;
        }
		return Status;
	}
	/**
	 * This hook method can be overridden in customization type to add business
	 * logic before execution of the GetPrivateAPNInfoInnerService on
	 * MainNode.<br>
	 * 
	 */
	protected void preGetPrivateAPNInfoExecutionHook() {
	}

	/**
	 * This hook method can be overridden in customization type to add business
	 * logic after execution of the GetPrivateAPNInfoInnerService on MainNode.<br>
	 * 
	 */
	protected void postGetPrivateAPNInfoExecutionHook() {
	}
	
	/**
     * Handle Private APN during NPC when a PAPN component is present.
     */
    protected ErrorCode handlePrivateAPN() {
        ErrorCode status = ErrorCode.successCN;
        try {
            // Private APN info is fetched only when a child with service type PAPN exists;
            // otherwise success is returned.
            NPCComponentNodeAffiliate apnBeforeUpdate = (NPCComponentNodeAffiliate)((NPCMainNodeImpl) mainNode).getChildByServiceType("PAPN");
            if (apnBeforeUpdate != null) {
                GetPrivateAPNInfoInnerService privateAPNService = (GetPrivateAPNInfoInnerService) Factory.CreateAnon(GetPrivateAPNInfoInnerService.class);
                privateAPNService.setMainNode(this.mainNode);
                // The hooks surround the service call, and the post hook runs whether or not the
                // service succeeds.
                preGetPrivateAPNInfoExecutionHook();
                status = privateAPNService.execute();
                postGetPrivateAPNInfoExecutionHook();
                if (status != ErrorCode.successCN) {
                    log.error("ValidateProductCompatibilityAffiliate ==> handlePrivateAPN() Failed !!!");
                    // The error code from the failure response is pushed as a free-text error, and
                    // any failing status is reduced to errorCN.
                    String mErrorCode = privateAPNService.getmResponse().getResponseFailure().getErrorCode();
                    IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, mErrorCode);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a hook or from reading the response, becomes a
            // generic free-text error and errorCN instead of propagating.
            log.error("ValidateProductCompatibilityAffiliate ==> handlePrivateAPN() Failed with Exception !!!");
            String errorMessage = "ValidateProductCompatibilityAffiliate.handlePrivateAPN Failed with Exception.";
            IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        return status;
    }
    
    private void clearConfirmationMessages()
    {
        // Removing through the iterator allows in-place deletion; a message is dropped when its
        // severity equals the confirmation code's value.
        Iterator<RuleMessage> it = messages.iterator();
        while (it.hasNext())
        {
            RuleMessage msg = it.next();
            if (msg.getseverityAsInt() == ErrorCode.confirmationCN.value) 
            {
                it.remove();
            }
        }
    }
}
