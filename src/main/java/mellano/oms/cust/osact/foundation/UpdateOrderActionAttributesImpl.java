/*
 * Backs the order action attributes step of an order flow. It loads order action, order and
 * product data into form attributes, validates and edits them, and writes them back as order
 * action fields and dynamic attributes. load fills the form with the affiliate, reason presets,
 * service required date, contract generation flag and acceleration indicators. initReasonCodes
 * builds and filters the selectable reasons, checkEntityData and checkValidityOfExecutionDate
 * validate, and editEntityData and saveOrderActionData persist. Most overrides call the base class
 * first and stop on a non-success ErrorCode, and errors are reported as IlMessage objects pushed
 * on the session message stack.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.IdGen;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.NameValuePair;
import mellano.ofc.process.ProcessTask;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOaValidityCheck;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.OaStateTransition;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ContractGenerationNotNeededTP;
import mellano.oms.cust.infra.domains.OAFulfillmentPriorityTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.ics.Service;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osact.foundation.OrderActionRetroactiveTab;
import mellano.oms.osact.foundation.UpdateOrderActionAttributes;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.DynOrderingAtrsFilter;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.oem.OmOrderPHD;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import mellano.oms.cust.infra.MsgImpl;

/**
 * The attribute accessors are abstract, so a concrete subclass supplies their storage; subclasses
 * can also override the protected hooks performAdditionReasonsFiltering,
 * calculateAccelerationIndicators and calculateLeasingDiscountsRemovalIndicator.
 */
public abstract  class UpdateOrderActionAttributesImpl extends UpdateOrderActionAttributes{

    private static Log _log = LogManagerFactory.get().find(UpdateOrderActionAttributesImpl.class);
    /**
     * Name of the primary key attribute used when instances are found or created through the data
     * manager.
     */
    public static final String atch$UpdateOrderActionAttributesImpl$PrimaryKey 		= "ObjName";
    /**
     * Reason code that load sets for troubleshooting automatic activity order actions of type FM.
     */
    public static final String FM_REASON_CODE = "FM1FM";

    /**
     * Looks up an instance by primary key through the data manager factory and casts the result to
     * IlEntity.
     */
    public static IlEntity find(String pk)
    {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(UpdateOrderActionAttributesImpl.class, pk);
    }

    /**
     * Creates a new instance keyed by pk; data manager failures propagate as DataManagerException.
     */
    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity)DataManagerFactory.get().create(UpdateOrderActionAttributesImpl.class, pk);
    }
    /**
     * Mass order action reference, copied from the order action in initiateAttributes and back to
     * it in saveOrderActionData.
     */
    public abstract String		 getmMassOAID();
    public abstract void 		 setmMassOAID(String s);
    public abstract Map<String,List<String>>		 getreasonSubReasonsMapForFilter();
    public abstract void 		 setreasonSubReasonsMapForFilter (Map<String,List<String>>mm );
    public abstract String		 getm_SubReasonId();
    public abstract void 		 setm_SubReasonId(String s);
    public abstract String		 getm_commisionId();
    public abstract void 		 setm_commisionId(String s);

    public abstract String getm_originatorName();
    public abstract void setm_isResumeDateEnabled(boolean resumeDateEnabled);
    public abstract boolean getm_isResumeDateEnabled();
    public abstract void setm_advancedDate(Date advancedDate);
    public abstract Date getm_advancedDate();
    public abstract void setm_originatorName(String originatorName);
    public abstract boolean ism_isReasonCodeDisabled();
    public abstract void setm_isReasonCodeDisabled(
            boolean isReasonCodeDisabled);
    public abstract boolean ism_isReasonTextDisabled();
    public abstract void setm_isReasonTextDisabled(boolean isReasonTextDisabled);
    public abstract boolean ism_isSRDDisabled();
    public abstract void setm_isSRDDisabled(boolean isSRDDisabled);
    public abstract OAFulfillmentPriorityTP.OAFulfillmentPriority getm_FulfillmentPriority();
    public abstract void setm_FulfillmentPriority(
            OAFulfillmentPriorityTP.OAFulfillmentPriority fulfillmentPriority);
    public abstract Date getm_validCeaseDate();
    public abstract void setm_validCeaseDate(Date validCeaseDate);
    public abstract Date getm_validResumeDate();
    public abstract void setm_validResumeDate(Date validResumeDate);

    public abstract void setTotalPastDueAmount(double totalPastDueAmount);
    public abstract double getTotalPastDueAmount();

    public abstract Date getProposalExpiryDate();
    public abstract void setProposalExpiryDate(Date validProposalExpieryDate);
    public abstract Date getMaxProposalExpiryDate();
    public abstract void setMaxProposalExpiryDate(Date MaxProposalExpieryDate);

    public abstract void setm_CampaignID(String campaignId);
    public abstract String getm_CampaignID();
    public abstract void setm_OnBehalfUID(String onBehalfUID);
    public abstract String getm_OnBehalfUID();
    public abstract void setm_OnBehalfDealerCode(String onBehalfDealerCode);
    public abstract String getm_OnBehalfDealerCode();
    public abstract void setm_FutureResumeDate(Date futureResumeDate);
    public abstract Date getm_FutureResumeDate();
    public abstract void setm_IsContractGenerationNotRequired(boolean IsContractGenerationNotRequired);
    public abstract boolean getm_IsContractGenerationNotRequired();
    public abstract void setm_StoreId(String storeId);
    public abstract String getm_StoreId();



    /**
     * Reflective handle for the mMassOAID attribute, resolved once when the class loads.
     */
    public static final Attribute _mMassOAID = Utils.requireAttribute(UpdateOrderActionAttributesImpl.class, "mMassOAID");

    public abstract void setm_leasingAccelerationInd(boolean m_leasingAccelerationInd);
    public abstract boolean getm_leasingAccelerationInd();
    public abstract void setm_leasingAccelerationIndVisible(boolean m_leasingAccelerationIndVisible);
    public abstract boolean getm_leasingAccelerationIndVisible();

    public abstract void setm_ActivationAccelerationInd(boolean m_ActivationAccelerationInd);
    public abstract boolean getm_ActivationAccelerationInd();
    public abstract void setm_ActivationAccelerationIndVisible(boolean m_ActivationAccelerationInd);
    public abstract boolean getm_ActivationAccelerationIndVisible();

    public abstract boolean getm_IsStandaloneProvideOA();
    public abstract void setm_IsStandaloneProvideOA(boolean isStandaloneProvideOA);

    public abstract boolean getm_IsToSkipTechnicianSchedule();
    public abstract void setm_IsToSkipTechnicianSchedule(boolean isToSkipTechSchedule);
    public abstract boolean getm_IsToEnableSkipTechnicianSchedule();
    public abstract void setm_IsToEnableSkipTechnicianSchedule(boolean isToEnableSkipTechSchedule);
    public static String overrideBuyerRemorseOperationCN = "OverrideBuyerRemorse";
    public static final String tierUlti = "T_UL";
	public static final String tierCombo = "T_CM";
	public static final String tierBasic ="T_BA";

    /**
     * Minimum service required date for port-in, filled only by calculateMinSRD_PortIN and null
     * otherwise.
     */
    private Date m_MinSRDForPortIn = null;
    /**
     * Affiliate code captured in load from ActivityServicesImpl.
     */
    private String m_Affiliate = null;
    /**
     * Order of the current activity, assigned in load right after the base load and read by
     * setOnBehalfAttributes and setStoreId, which return early while it is null.
     */
    protected OmOrderImpl order;

    public String getM_Affiliate() {
        return m_Affiliate;
    }

    public void setM_Affiliate(String m_Affiliate) {
        this.m_Affiliate = m_Affiliate;
    }



    /**
     *[OVERRIDES METHOD IN BASE CLASS]
     *- Loads the Mass order action reference from the order action
     */
    protected ErrorCode initiateAttributes(ActivityCompletionStatusHolder oStatus)
    {
        // The base class initializes the standard attributes first; its code is returned as is,
        // and the mass reference is copied even when the base step failed.
        ErrorCode ec = super.initiateAttributes(oStatus);

        // saving Mass order reference for ApOA
        OmOrderActionPHD oa = (OmOrderActionPHD)getorderActionRef();
        setmMassOAID(oa.getmMassOAID());
        return ec;
    }

    /**
     *[OVERRIDES METHOD IN BASE CLASS]
     *- Saves the Mass order action reference and additional order action data
     */
    protected ErrorCode saveOrderActionData()
    {
        // The base save runs first; every step below runs whatever it returns, but only the base
        // code is returned.
        ErrorCode ec = super.saveOrderActionData();

        OmOrderActionPHD oa = (OmOrderActionPHD)getorderActionRef();
        oa.setmMassOAID(getmMassOAID());

        String reasonId = getm_orderActionReasonId();
        // With no reason selected, the default code is written to the order action only while the
        // form attribute stays empty; the local reasonId carries that default into the product
        // reason below.
        if(Utils.isNullOrEmpty(reasonId))
        {
            // no reason code was given, fill the default value
            reasonId = "CREQ";
            oa.setReasonIdVal(reasonId);
        }

        // Associate the reason info to the product level
        getproductRef().setreason((DynReasonTP.DynReason) DynReasonTP.def.findByCode(reasonId));

        // in proposal mode the attribute ProposalExpiryDate is saved with the order
        if (oa.getorder().getOrderModeVal( ) == OmOrder.proposalModeCN)
        {
            if (_log.canLogDebug())
            	_log.debug("UpdateOrderActionAttributesImpl:saveOrderActionData: saving ProposalExpiryDateVal");

            oa.getorder().setProposalExpiryDateVal(getProposalExpiryDate());
        }

        if (ec == ErrorCode.successCN)
        {
            OmOrderActionImpl oAction = (OmOrderActionImpl)getorderActionRef();
            // Reached only after a successful base save; the three form indicators are stored on
            // the order action as dynamic attributes.
            oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND,
                    getm_ActivationAccelerationInd());

            oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND,
                    getm_leasingAccelerationInd());

            oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TO_SKIP_SCHEDULE_TECHNICIAN,
                    getm_IsToSkipTechnicianSchedule());

            // For NPDEAC Reason skip Acceleration fee indicators
            if ("NPDEAC".equalsIgnoreCase(reasonId))
            {
                // These writes follow the general ones above, so for this reason code the leasing
                // and activation indicators end up false whatever the form holds, leasing
                // visibility is false and the discounts removal indicator is true.
                oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND_VISIBLE,
                        false);

                oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND,
                        false);

                oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND,
                        false);

                oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND,
                        true);

            }
        }
        // Subclass hook, called after the indicator handling whatever the base save returned.
        calculateLeasingDiscountsRemovalIndicator();
        String externalRefNumber = oa.getExtReferenceNumVal();
        // Falls back to the order's external reference number when the order action has none of
        // its own.
        if(Utils.isNullOrEmpty(externalRefNumber) )
	    {
	        String extRefNum = (String)getm_order().getExtReferenceNumVal();
	        oa.setExtReferenceNumVal(extRefNum);
        }

        // Save the migrated MSISDN dynamic attributes based on MigrationPrePostReasonCodes
        saveDynamicAttributeForMigratedMSISDN();
        return ec;
    }

    /**
     * [OVERRIDES METHOD IN BASE CLASS]
     */
    protected ErrorCode initNegotiableActivity(BooleanHolder ioIsToPromptForm,
            ActivityCompletionStatusHolder oStatus)
    {
        // Adds no behavior beyond the base activity initialization; the base result is returned on
        // both paths.
        ErrorCode errCode =null;
        errCode = super.initNegotiableActivity(ioIsToPromptForm, oStatus);
        if(errCode == ErrorCode.errorCN)
        {
            return errCode;
        }

        return errCode;
    }

    @Override
    public ErrorCode checkEntityData(ActivityCompletionStatusHolder oStatus) {
        // Checks run in order and the first failure returns at once, except the final SRD check,
        // which only sets the error code.
        ErrorCode errorCode = ErrorCode.successCN;
        errorCode = super.checkEntityData(oStatus);
        if (errorCode != ErrorCode.successCN) {
            return errorCode;
        }

        // The equipment grace period check applies only to cease order actions with reason REIGP
        // under one affiliate code; because any non-success stops here, an informational result
        // from it is also returned straight away.
        if (ActionTypeTP.CE.equals(getm_orderActionType())
                && "REIGP".equals(getm_orderActionReasonId())
                && "CLAROCHILE".equals(ActivityServicesImpl.getInst().getAffiliateCode())) {
            errorCode = checkReturnEquipmentInGracePeriod();
            if (errorCode != ErrorCode.successCN) {
                return errorCode;
            }
        }

        //SU -STEQ- no future resume date
        if(ActionTypeTP.SU.equals(getm_orderActionType())
                && "STEQ".equals(getm_orderActionReasonId())
                && getm_FutureResumeDate() != null) {

            IlMessage msg = new IlMessage(MsgImpl.FutureResumeDateNotApplicableErrorCN);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        // Check that resume date is after suspend date

        if(ActionTypeTP.SU.equals(getm_orderActionType()) && (getm_FutureResumeDate() != null) && (DateTime.compareDate(getm_FutureResumeDate(),getm_serviceRequiredDate()) <= 0))
        {
            // A resume date equal to the service required date also fails, because only a positive
            // comparison passes.
            IlMessage msg = new IlMessage(MsgImpl.FutureResumeDateSmallerThenSRDErrorCN);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }


        // Product of the order action, used below to exclude prepaid offers.
        ApTechImpl product = (ApTechImpl)getOrderAction().getAPITEM_RELVal();


        // checking that SRD of CE Postpaid in Comcel is higher than today date
        if (ActionTypeTP.CE.equals(getm_orderActionType())
                && "COMCEL".equals(ActivityServicesImpl.getInst().getAffiliateCode())
                && !product.isOfferPrepaid()){
	        	Date currentDate = DateTime.getDate();

	        // For this affiliate's postpaid cease, an SRD of today or earlier fails; the message
	        // carries tomorrow's date formatted with the default locale's date format.
	        if (DateTime.compareDate(getm_serviceRequiredDate(), currentDate) <= 0) {
	        	IlMessage msg = new IlMessage(MsgImpl.SRDCannotBeBeforeMinLeadTimeCN, DateFormat.getDateInstance().format(DateTimeImpl.addDays(currentDate, 1)));
	            IlSession.getSession().getMessageStack().push(msg);
	            errorCode = ErrorCode.errorCN;
	        }

	        if (errorCode != ErrorCode.successCN) {
	            return errorCode;
	        }
	    }

    	// Applies to every order action type: an SRD earlier than the current date fails, with the
    	// current date's toString as the message parameter.
    	Date currentDate = DateTime.getDate();
		Date SRD = this.getSRD();
	    List msgParams = new TypedList(String.class);

	    if(DateTime.compareDate(currentDate, SRD) > 0){
	    	msgParams.add(DateTime.getDate().toString());
	        IlMessage msg = new IlMessage(MsgImpl.SRDCannotBeBeforeMinLeadTimeCN, msgParams);
	        IlSession.getSession().getMessageStack().push(msg);
	        errorCode = ErrorCode.errorCN;
	    }
        return errorCode;
    }

    /**
     * Finds the purchased, active equipment components of the order action's product and checks
     * each one's grace period, which ends a fixed number of days after its first version's
     * provisioning date; inside the period the SRD and due date move to the end of today.
     */
    protected ErrorCode checkReturnEquipmentInGracePeriod() {

        ErrorCode errorCode = ErrorCode.successCN;

        List<RuleAuxMethodsInterface> allEqComps = null;
        Date gracePeriodEndDate = null;
        Date provisioningDate = null;
        int periodEndDate = 0;
        Date currentDate = null;
        boolean foundPurchasedEquipment = false;
        IlMessage msg = null;

        OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
        currentDate = DateTime.getDate();

        // Retrieve the list of equipment components for the corresponding package
        allEqComps = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl)oa.getAPITEM_RELVal());

        // A product with no equipment components at all gets the same error as one with no
        // purchased equipment.
        if (UtilsPHD.getInstance().isEmpty(allEqComps)) {
            //Error, package has no equipment
            msg = new IlMessage(MsgImpl.CustomerNotHavePurchasedEqErrorCN);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        // Iterate through the equipment components
        for (RuleAuxMethodsInterface curItem : allEqComps) {
            curItem = (ApTechImpl) curItem;

            // Check that the piece of equipment was purchased and it's status is Active
            if (AcquisitionTypeTP.PURCHASE.getCode().equals(curItem.getAttribute("Acquisition_Type"))
                    && curItem.getStatus().equals(APStatusTP.AC.getCode())) {

                // The grace period length is the same for all the generic equipment
                periodEndDate = 10;

                if (periodEndDate <= 0) {
                    periodEndDate = 0;
                }

                // Calculate the grace period end date from the provisioning date and the number of days
                if(((ApTechImpl) curItem).getFirstVersion() != null){
                    provisioningDate = ((ApTechImpl) curItem).getFirstVersion().getProvisioningDateVal();
                    // Example: provisioned on the 1st plus 10 days gives a grace end of the 11th,
                    // so the check below passes through the 11th and fails from the 12th.
                    gracePeriodEndDate = DateTime.addDays(provisioningDate,periodEndDate);
                }

                foundPurchasedEquipment = true;

                // Check that the grace period ends today or later
                if (gracePeriodEndDate != null && DateTime.compareDate(gracePeriodEndDate, currentDate) >= 0) {
                    // Set Service Required Date to the end of today
                    setm_serviceRequiredDate(DateTime.toEndOfDay(currentDate));

                    // Set due date to the end of today
                    setm_dueDate(DateTime.toEndOfDay(currentDate));

                    // Within the grace period the SRD and due date have already been moved to the
                    // end of today, and the result is informational rather than success.
                    msg = new IlMessage(MsgImpl.SRDChangedToCurrentDateInfoCN);
                    IlSession.getSession().getMessageStack().push(msg);
                    errorCode = ErrorCode.informationalCN;
                } else {
                    // Each matching component overwrites errorCode, so with several purchased
                    // active components the last one in the list decides the result.
                    msg = new IlMessage(MsgImpl.GracePeriodExceededErrorCN);
                    IlSession.getSession().getMessageStack().push(msg);
                    errorCode = ErrorCode.errorCN;
                }
            }
        }

        // Reached when components exist but none is both purchased and active.
        if (!foundPurchasedEquipment) {
            //Error, package has no purchased equipment
            msg = new IlMessage(MsgImpl.CustomerNotHavePurchasedEqErrorCN);
            IlSession.getSession().getMessageStack().push(msg);
            errorCode = ErrorCode.errorCN;
        }

        return errorCode;
    }

    /**
     * After the base edit succeeds, copies the future resume date to suspend order actions,
     * shortens the order's proposal name and stores the contract generation flag on the order.
     */
    public ErrorCode editEntityData(ActivityCompletionStatusHolder oStatus) {

    	OmOrderActionImpl orderAction = null;
    	OmOrderImpl order = null;
    	String orderDescription = null;

    	ErrorCode errorCode = super.editEntityData(oStatus);
    	if (errorCode != ErrorCode.successCN) {
    		return errorCode;
    	}

    	if (ActionTypeTPImpl.SU.equals(getm_orderActionType())
    			&& getm_FutureResumeDate() != null) {
    		orderAction = (OmOrderActionImpl) getOrderAction();
    		orderAction.setfutureResumeDateVal(getm_FutureResumeDate());
    	}

    	order = (OmOrderImpl) getOrder();
        // Names longer than 300 characters are cut to their first 299, so a 301-character name
        // becomes 299 characters while a name of exactly 300 is kept.
        if ((!Utils.isNullOrEmpty(order.getProposalNameVal()) && (order.getProposalNameVal().length() > 300))) {
            orderDescription = (String) order.getProposalNameVal().substring(0, 299);
            order.setProposalNameVal(orderDescription);
        }

        ((OmOrderImpl) getOrder()).addDynAtrToContainer(OmDYNAtrNameTP.ContractGenerationisNeeded, !getm_IsContractGenerationNotRequired());
    	// The order's ContractGenerationisNeeded attribute has just been written as the inverse of
    	// the form's not-required flag.
    	return errorCode;
    }

    /**
     * Builds the selectable reasons: amend order actions use the AM reasons and others those of
     * their own type; change order actions then drop upgrade equipment reasons, the subclass hook
     * filters further and a default is picked from what remains. Any exception is reported as
     * message 3009 and yields an error.
     */
    protected ErrorCode initReasonCodes() {
        ErrorCode errorCode = ErrorCode.successCN;
        try {
        	ListSet reasons;
            if ((getOrderAction()).isAmend() == BooleanValTP.TRUE)
            {
                // Filter reasons by Action Type Name
                reasons = OmorderActionReason
                .getReasons(ActionTypeTPImpl.AM);
            }
            else
            {
                reasons = OmorderActionReason
                .getReasons(getm_orderActionType());
            }

            if (OaNameGroup.getInstance().isChangeOA(getOrderActionTypeVal())) {
                handleUpgradeEquipment(reasons);
            }
            performAdditionReasonsFiltering(reasons);
            setm_ReasonCodes(reasons);
            setDefaultReasonCode();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            errorCode = ErrorCode.errorCN;
        }
        return errorCode;
    }

    /**
     * Hook for subclasses to remove reasons from the set in place; it does nothing here.
     */
    protected void performAdditionReasonsFiltering(ListSet iReasons) {


    }

    /**
     * Removes through the iterator every reason not available for the given product status, so the
     * caller's own set shrinks.
     */
    protected void filterReasonsByStatus(ListSet reasonCodeList, APStatusTP.APStatus apStatus){
        String status = apStatus.getCode();
        OmOrderActionReasonImpl reason;
        for (Iterator it=reasonCodeList.iterator();it.hasNext(); ) {
            reason = (OmOrderActionReasonImpl)it.next();
            if (!reason.isAvailableForStatus(status)) {
                it.remove();
            }
        }

    }

    /**
     * Removes reasons not available after the previous version's action, which is cast to
     * ChargeEvent; when the previous version has no action type the set is left unchanged.
     */
    protected void filterReasonsByPrevVersionStatus(ListSet reasonCodeList, ApItem mPrevVersion)
    {
        if (mPrevVersion.getActionTypeVal() != null) {

            ChargeEventTP.ChargeEvent prevAction = (ChargeEventTP.ChargeEvent)mPrevVersion.getActionTypeVal();
            OmOrderActionReasonImpl reason;

            for (Iterator it=reasonCodeList.iterator();it.hasNext(); ) {
                reason = (OmOrderActionReasonImpl)it.next();
                if (!reason.isAvailableForPrevStatus(prevAction.getCode())) {
                    it.remove();
                }
            }
        }

    }

    /**
     * Takes the first reason flagged as default in the set's iteration order; with no such reason,
     * or a null or empty set, the current reason id is kept.
     */
    protected void setDefaultReasonCode() {
        if ((null != getm_ReasonCodes()) && (!getm_ReasonCodes().isEmpty())) {
            OmOrderActionReasonImpl reason;

            ListSet iReasons = getm_ReasonCodes();
            if (iReasons.size() > 0) {
                for (Iterator it=iReasons.iterator(); it.hasNext();) {
                    Object omOrderActionReasonImplObj = it.next();
                    reason = (OmOrderActionReasonImpl)omOrderActionReasonImplObj;
                    if (reason.isDefault()) {
                        setm_orderActionReasonId(reason.getOrderActionReasonId());
                        break;
                    }

                }
            }
        }
    }

    /**
     * Reasons are always accepted for order actions whose parent relation is AM and for
     * troubleshooting automatic activity order actions; every other case uses the base validation.
     */
    protected boolean isValidReason() {
        // No providing of reason code for OrderAction of type AM
        OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();

        if (OrderActionParentRelationTP.AM==oa.getparentRelation()) {
            return true;
        }else if(oa.isTroubleShootingAutomaticActivityOA()){
        	return true;
        }else{
            return super.isValidReason();
        }
    }



    /**
     * Amend, cancel and ICS order actions pass with success; others ask the move address service
     * about pending move order actions for the customer at the product's installation address,
     * passing null as the third argument.
     */
    private ErrorCode informAboutPendingMoveOAs() {
        OmOrderAction currentOA = getOrderAction();
        if (currentOA.isAmend() == BooleanValTP._1 || currentOA.isCancel() == BooleanValTP._1) {
            return ErrorCode.successCN;
        } else if (currentOA.isICS()) {
            return ErrorCode.successCN;
        }

        String customerId = getCustomerId();
        //Get the last APItem in the chain (orderAction of the current item)
        String addressId = getOrderAction().getAPITEM_RELVal()
                .getInstallationAddressIdVal();

        return MoveAddressValidationService
            .getInstance().informAboutPendingMoveOAs(customerId, addressId, null);

    }

    /**
     * Validates the retroactive execution date against the product's version chain. It must not
     * precede the currently assigned version, the move from the previous version's status must be
     * a valid transition, and a later version must still be reachable from this one. Ownership
     * must stay valid toward both neighbours, and any exception is reported as message 3009.
     */
    protected ErrorCode checkValidityOfExecutionDate() {
        try {
            ApItem prevVersion = null;
            ApItem nextVersion = null;
            ApItem assignedItem = null;
            OmOrderAction currOA = null;
            String apId = null;
            APStatusTP.APStatus nextStatus = null;

            OrderActionRetroactiveTab rTab = getRetroactiveTab(false);
            // Without a retroactive tab there is nothing to check.
            if (rTab == null) {
                return ErrorCode.successCN;
            }

            ApItem iProduct = getProductRefVal();
            currOA = iProduct.getOrderAction();
            apId = iProduct.getAPId();

            ApTechImpl apItem = (ApTechImpl)currOA.getAPITEM_RELVal();
            String timeZone = null;
            // A missing or empty time zone id on the product falls back to the JVM default time
            // zone.
            if (apItem != null &&
                    apItem.getTimeZoneIdVal() != null &&
                    !"".equals(apItem.getTimeZoneIdVal())) {
                timeZone = apItem.getTimeZoneIdVal();
            }
            TimeZone tz = (timeZone != null) ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault();
            // The execution date is moved to the end of its day in that time zone; a missing
            // execution date means success.
            Date executionDate = DateTimeImpl.toEndOfDayWithTimeZone(rTab
                .getExecutionDate(), tz);

            if (executionDate == null) {
                return ErrorCode.successCN;
            }

            ErrorCodeHolder oStatus = new ErrorCodeHolder();

            // The currently assigned version; an execution date before its start is rejected with
            // message 271 carrying the order action's reference number.
            assignedItem = ApController.getCurrentlyAssignedItem(apId, oStatus);
            if (oStatus.value != ErrorCode.successCN) {
                return oStatus.value;
            }

            if (assignedItem != null && DateTime.compare(executionDate,
                assignedItem.getStartDateVal()) < 0) {
                IlMessage msg = new IlMessage(271, currOA
                    .getReferenceNumberVal());
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }

            // The same state transition table serves both the previous and the later version
            // checks.
            OaStateTransition stateTransObj = OaStateTransition
                .getOaStateTransition();
            DateHolder dateH = null;

            // The previous-version lookup runs under a fresh unique context user. The reset below
            // is reached on every path out of the checks between them.
            ApContext.setUser(IdGen.uniqueId());
            try {

            prevVersion = (ApItem) iProduct.getPreviousVersionWithProposals();
            if (oStatus.value != ErrorCode.successCN) {
                return oStatus.value;
            }
            // The next status is derived from the previous version's final status and computed
            // sub-status under the current order action type; null means the transition is not
            // allowed, and a message describing it is pushed before the error.
            if (prevVersion != null) {
                nextStatus = stateTransObj.getNextState(prevVersion
                    .getFinalStatusVal(), prevVersion
                    .getService_Misc().calculateFinalSubStatus(),
                    currOA.getOrderTypeNameVal());
                if (nextStatus == null) {
                    // Pushing an error message to the IlSession message stack
                    ApOaValidityCheck.getInstance()
                        .pushMessageAPAnInvalidActionDueToCurrFinalStatusAndSubStatus(
                        prevVersion, currOA.getOrderTypeNameVal(),
                        iProduct.getFinalStatusVal(), prevVersion
                            .getService_Misc().calculateFinalSubStatus());
                    return ErrorCode.errorCN;

                }

                // Ownership must stay valid from the previous version's order action to the
                // current one.
                if (!ApOaValidityCheck.getInstance().isOwnershipRemainsValid(
                    prevVersion.getOrderAction(), currOA, false)) {
                    return ErrorCode.errorCN;
                }
            } else {
                // With no previous version only provide order actions are accepted; any other type
                // gets a message built from the product object's first version.
                if (!ApController.isProvideOA(currOA.getOrderTypeNameVal())) {
                    ApObj apObj = ApObj.getObjById(apId);

                    ApOaValidityCheck.getInstance()
                        .pushMessageAPAnInvalidActionBeforeProvideOrderAction(
                        apObj.getFirstVersion(), currOA
                            .getOrderTypeNameVal());
                    return ErrorCode.errorCN;
                }
            }

            } finally {
                ApContext.resetUser();
            }

            // Looks up the version in effect one second after the end-of-day execution date, that
            // is, at the start of the following day.
            dateH = new DateHolder(executionDate);
            DateTime.addSeconds(dateH, 1);
            Date nextDate = dateH.value;

            nextVersion = (ApItem) ApController.getItemByDate(apId, nextDate,
                oStatus);
            if (oStatus.value != ErrorCode.successCN) {
                return oStatus.value;
            }

            // A later version only counts when an assigned version exists and the execution date
            // lies before the later one's start; the transition from this product's status to the
            // later version's action type must then be valid.
            if (assignedItem != null && nextVersion != null && DateTime.compare(executionDate,
                nextVersion.getStartDateVal()) < 0) {

                ActionTypeTP.ActionType nextVersionActionType = nextVersion
                    .getOrderActionType();
                nextStatus = stateTransObj.getNextState(iProduct
                    .getFinalStatusVal(), iProduct.getService_Misc()
                    .calculateFinalSubStatus(), nextVersionActionType);
                if (nextStatus == null) {
                    ApOaValidityCheck.getInstance()
                        .pushMessageAPAnInvalidActionDueToCurrFinalStatusAndSubStatus(
                        iProduct, nextVersionActionType, nextVersion
                            .getFinalStatusVal(), iProduct
                            .getService_Misc()
                            .calculateFinalSubStatus());
                    return ErrorCode.errorCN;
                }

            } else {
                // Otherwise the later version is cleared, which skips the ownership check below.
                nextVersion = null;
            }

            // Ownership must also stay valid from the current order action to the later version's
            // order action.
            if (nextVersion != null &&
                    !ApOaValidityCheck.getInstance().isOwnershipRemainsValid(
                            currOA, nextVersion.getOrderAction(), false)) {
                return ErrorCode.errorCN;
            }

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }


    /**
     * Fills the form after the base load. The order field is set before the result check, so it
     * holds the order even when the base load fails; everything after runs only on success.
     */
    public ErrorCode load(BooleanHolder ioIsToPromptForm) {

        ErrorCode returnCode = super.load(ioIsToPromptForm);
        order = (OmOrderImpl)getm_order();

        if (returnCode != ErrorCode.successCN) {
        	return returnCode;
        }

        setM_Affiliate(ActivityServicesImpl.getInst().getAffiliateCode());
        OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
        OmOrderAction orderAction = (OmOrderAction)getorderActionRef();
        ApTechImpl product = (ApTechImpl)orderAction.getAPITEM_RELVal();

        if (oa != null) {

        	// For one affiliate, derives the minimum port-in SRD from the order action's creation
        	// time.
        	if (UtilsImpl.getInstance().isAffiliateComcel()) {
        		calculateMinSRD_PortIN(oa);
        	}

            // when the SRD exists it is also set as the due date
            if (oa.getServiceRequiredDateVal() != null) {
                oa.setDueDateVal(oa.getServiceRequiredDateVal());
            }

            // Troubleshooting automatic activity order actions run without showing the form; those
            // of type FM also get FM_REASON_CODE as their reason.
            if(oa.isTroubleShootingAutomaticActivityOA()){
                if(oa.getOrderTypeNameVal() == ActionTypeTPImpl.FM){
                    setOrderActionReasonId(FM_REASON_CODE);
                }
                ioIsToPromptForm.value = false;
            };

            String strOAType = orderAction.getOrderTypeNameVal().getCode();
            // For resume order actions under one affiliate, the reason is copied from the last
            // suspend in the product's history.
            if ("CLAROCHILE".equals(getM_Affiliate()) && ActionTypeTP.RS.getCode().equals(strOAType))
            {
                setReasonCodeofSuspendedProduct(product);
            }

            //Presetting BCB OAs' reason codes 
            boolean isBCB = BCBServices.isBCBproduct(product);
            // BCB products get a fixed reason code per type: cease CE1BB, suspend SU1BB, resume
            // RS1BB; other types keep theirs.
            if (isBCB) {
                if (ActionTypeTP.CE.getCode().equals(strOAType)) {
                    setOrderActionReasonId("CE1BB");
                } else if (ActionTypeTP.SU.getCode().equals(strOAType)) {
                    setOrderActionReasonId("SU1BB");
                } else if (ActionTypeTP.RS.getCode().equals(strOAType)) {
                    setOrderActionReasonId("RS1BB");
                }
            }

            // in case of amend set order action type AM and reference the parent OA
            if ((getOrderAction()).isAmend() == BooleanValTP.TRUE) {
                // Amend order actions show type AM and take the parent order action's reference
                // number as external reference.
                setm_orderActionType(ActionTypeTPImpl.AM);

                OmOrderAction parent = (OmOrderAction) oa.getParent();
                String parentOAid = parent.getReferenceNumberVal();
                setm_extReferenceNum(parentOAid);
            }
            // allow going back unless the previous screen is product selection or installation address
            ProcessTask prevTask = oa.getorder().getPreviousTaskAvailableForBack(
                    getassignmentRef());

            // Back navigation is enabled only when an earlier task exists and its form id contains
            // neither name; otherwise the flag is not touched here.
            if(prevTask != null &&
                    !prevTask.getFormId().contains("SelectOffersAndProducts") &&
                    !prevTask.getFormId().contains("NegotiateInstallationAddress"))
            {
                setbackAllowed(true);
            }
        }
        // Both helpers read the order field assigned at the top of this method.
        setOnBehalfAttributes();
        setStoreId();

        // For postpaid cease order actions, redo mode keeps the SRD already on the order action,
        // otherwise it is computed per affiliate; a failure stops the load.
        if (ActionTypeTPImpl.CE.equals(getm_orderActionType())
                && !product.isOfferPrepaid()) {
            if (isInRedoMode() && (oa != null)) {
                setm_serviceRequiredDate(oa.getServiceRequiredDateVal());
                returnCode = ErrorCode.successCN;
            } else {
                returnCode = setSRDInCeaseOA();
            }

            if (returnCode != ErrorCode.successCN) {
                return returnCode;
            }
        }
        // Must run before the contract generation decision, which reads the standalone flag set
        // here.
        setStandaloneprovideFlowIndicator(product);



        BooleanHolder isContractGenerationNeededBooleanH = new BooleanHolder();
        // Stored or freshly computed contract generation need for the order; a failure stops the
        // load.
        returnCode = isContractGenerationNeeded(isContractGenerationNeededBooleanH);

        if (returnCode != ErrorCode.successCN)
        {
            return returnCode;
        }

        boolean isContractGenerationisNeeded= isContractGenerationNeededBooleanH.value;
        // Prepaid offers and standalone provide flows never require a contract; in every other
        // case the form flag is the inverse of the computed need.
        if (ActivityServicesImpl.getInst() != null &&
                (ActivityServicesImpl.getInst().isProductOfferPrepaid(
                        product) || getm_IsStandaloneProvideOA()))
        {
            setm_IsContractGenerationNotRequired(true);
        }
        else
        {
            setm_IsContractGenerationNotRequired(!isContractGenerationisNeeded);
        }

        // Leasing indicators run first because they create the activation fee attribute when it is
        // missing, and setActivationFeeIndicators then reads that attribute.
        setLeasingAccelerationIndicators();
        setActivationFeeIndicators();
		// Disable SRD Logic
        if (((OmOrderActionImpl) this.getOrderAction()).isWirelineServiceType() &&
                !isToEnableSRD()) {
            // Wireline order actions lock the SRD unless their type is provide, port-in, suspend
            // or resume; all other order actions keep it editable.
            setm_isSRDDisabled(true);
        } else {
            setm_isSRDDisabled(false);
        }

        return returnCode;
    }

    /**
     * True for the provide, port-in, suspend and resume order action types.
     */
    private boolean isToEnableSRD() {

        boolean isProvide = ActionTypeTPImpl.PR.equals(getm_orderActionType());
        boolean isPortIn = ActionTypeTPImpl.PI.equals(getm_orderActionType());
        boolean isSuspend = ActionTypeTPImpl.SU.equals(getm_orderActionType());
        boolean isResume = ActionTypeTPImpl.RS.equals(getm_orderActionType());

        return isProvide || isPortIn || isSuspend || isResume;
    }

    /**
     * True only when the product is in a standalone provide flow and the order action type is
     * provide; it is reset to false otherwise, so each load recomputes it.
     */
    protected void setStandaloneprovideFlowIndicator(ApTechImpl product) {
        if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(product) &&
                ActionTypeTPImpl.PR.equals(getm_orderActionType())) {
            setm_IsStandaloneProvideOA(true);
        } else {
            setm_IsStandaloneProvideOA(false);
        }

    }

    /**
     * Ensures the order carries the ContractGenerationisNeeded attribute, adding it with a null
     * value when absent. When the not-needed domain has valid values, only the first one is
     * compared with the session's sales channel, and the result is saved outside the current
     * transaction and returned through the holder. With an empty domain the stored attribute value
     * is returned instead.
     */
    public ErrorCode isContractGenerationNeeded(BooleanHolder isContractGenerationNeededBooleanH)
    {

        ErrorCode status = ErrorCode.successCN;

        OmOrderPHD order = (OmOrderPHD) this.getOrder();


        DynOrderingAtr isContractGenNeededAtr = order.getDynAtrByName(OmDYNAtrNameTP.ContractGenerationisNeeded);

        if (isContractGenNeededAtr == null)
        {
            //Add the affiliate dyn atr to the affiliate dyn atr list in order
            order.addDynAtrToContainer(OmDYNAtrNameTP.ContractGenerationisNeeded,null);
            isContractGenNeededAtr = order.getDynAtrByName(OmDYNAtrNameTP.ContractGenerationisNeeded);

        }

        Set contractGenerationNotNeededSet = (Set) ContractGenerationNotNeededTP.def.getValidValues();
        Iterator iter = contractGenerationNotNeededSet.iterator();
        if(iter.hasNext())
        {
            ContractGenerationNotNeededTP.ContractGenerationNotNeededType contractGenerationSalesChannelNotNeededType = (ContractGenerationNotNeededTP.ContractGenerationNotNeededType)iter.next();

            //There is a no generation contract requirement in this channel. Save value in order

            boolean isContractGenerationisNeeded;

            // Example: when the first domain code equals the session sales channel ignoring case,
            // no contract is needed; any other channel gives true.
            if (contractGenerationSalesChannelNotNeededType.getCode().equalsIgnoreCase(IlSession.getSession().getSalesChannel()))
            {
                isContractGenerationisNeeded=false;
            }
            else
            {
                isContractGenerationisNeeded = true;
            }

            // A save failure is returned and the holder is left unset.
            status = updateOrderActionDynAttributeInDB(order,OmDYNAtrNameAffiliateTP.ContractGenerationisNeeded,isContractGenerationisNeeded);
            if (status!=ErrorCode.successCN)
            {
                return status;
            }

            isContractGenerationNeededBooleanH.value=isContractGenerationisNeeded;


            return ErrorCode.successCN;

        }
        else
        {

            isContractGenerationNeededBooleanH.value = (boolean) isContractGenNeededAtr.getDynAtrValAsBoolean();
            return ErrorCode.successCN;

        }




    }


    /**
     * Writes one boolean dynamic attribute of the order outside the caller's transaction: the
     * transaction is suspended first and resumed in finally on every path. Only the _AtrValue_Int
     * attribute of the row is updated through the data manager; a DataManagerException pushes
     * message 3009 and returns an error.
     */
    private ErrorCode updateOrderActionDynAttributeInDB( OmOrder o,OmDYNAtrNameTP.OmDYNAtrName iDynAtrName,Boolean bool) {

        Transaction.suspend();
        ErrorCode status = ErrorCode.successCN;

        try {
            OmOrderPHD orderPHD = (OmOrderPHD) o;
            orderPHD.addDynAtrToContainer(iDynAtrName, bool);

            DynOrderingAtr dynAtrToUpdate = orderPHD.getDynAtrByName(iDynAtrName);

            Attribute[] attrsToUpdate = {DynOrderingAtr._AtrValue_Int};
            DataManagerFactory.get().updateAttributes(dynAtrToUpdate, attrsToUpdate);
            return status;
        }

        catch (DataManagerException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
            return status;
        }

        finally {
            Transaction.resume();

        }

        }


    /**
     * The do-while steps back before testing, so the current item itself is never taken: for a
     * chain of provide, suspend and resume starting at the resume item, it moves to the suspend
     * item and stops.
     */
    protected void setReasonCodeofSuspendedProduct(ApTechImpl apTechImplObj) {
        // scroll back trough item chain until a SU oa is found
        do {
            apTechImplObj = (ApTechImpl) apTechImplObj.getPreviousItem();
        }
        while (apTechImplObj != null  &&  apTechImplObj.getOrderActionType() != ActionTypeTP.SU);

        // When no suspend item or no main item is found, reasonCode keeps this initial value and
        // is still set as the reason id.
        String reasonCode = "";
        if(apTechImplObj != null){
            ApItem mainItem = apTechImplObj.getMainItem();
            if(mainItem != null) {

                // The main item's order action reason is preferred; without an order action the
                // item's own reason code is used.
                if(mainItem.getOrderActionVal() != null){
                    reasonCode = mainItem.getOrderActionVal().getreasonId();
                }
                else
                    reasonCode = mainItem.getReasonVal().getCode();
            }

        }

        setm_orderActionReasonId(reasonCode);
    }

    /**
     * populate Campaign ID,OnBehalfUID,OnBehalfDealerCode on the GUI if exists in the order dyn attr
     */
    protected void setOnBehalfAttributes(){
        DynOrderingAtr campaignId = null;
        DynOrderingAtr onBehalfUID = null;
        DynOrderingAtr onBehalfDealerCode = null;

        // Attributes absent on the order leave the matching form values untouched.
        if(order == null)
            return;

        //set the Campaign ID
        campaignId = order.getDynAtrByName(OmDYNAtrNameTP.CampaignId);
        if (campaignId != null) {
            setm_CampaignID(campaignId.getDynAtrValAsString());
        }

        //set the OnBehalfUID
        onBehalfUID = order.getDynAtrByName(OmDYNAtrNameTP.OnBehalfUserId);
        if (onBehalfUID != null) {
            setm_OnBehalfUID(onBehalfUID.getDynAtrValAsString());
        }

        //set the OnBehalfDealerCode
        onBehalfDealerCode = order.getDynAtrByName(OmDYNAtrNameTP.OnBehalfDealerCode);
        if (onBehalfDealerCode != null) {
            setm_OnBehalfDealerCode(onBehalfDealerCode.getDynAtrValAsString());
        }

    }

    /**
     * populate Store ID on the GUI if exists in the order dyn attr
     */
    protected void setStoreId(){
        DynOrderingAtr storeId = null;

        if(order == null)
            return;


        storeId = order.getDynAtrByName(OmDYNAtrNameTP.StoreId);
        // The form store id is left unchanged when the order has no StoreId attribute.
        if (storeId != null) {
            setm_StoreId(storeId.getDynAtrValAsString());
        }

    }

    /**
     * Sets the cease SRD per affiliate, with N read from SetCeaseSRD_AdditionalDays. One affiliate
     * gets today plus N days. The other fetches the customer's billing cycle and uses the cycle
     * end date when it is on or after today plus N, otherwise the date one month later. Other
     * affiliates leave the SRD unchanged and still return success.
     */
    protected ErrorCode setSRDInCeaseOA()
    {
        MlCustomerPHDImpl customer = null;
        Date serviceRequiredDate = null;
        Date cycleEndDate = null;
        Date nextCycleEndDate = null;
        ErrorCode status = ErrorCode.successCN;
        int ceaseSRD = 0;

        ceaseSRD = ConfigItemServices
			.getIntConfigValueByName("SetCeaseSRD_AdditionalDays");

        if ("CLAROCHILE".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode()))
        {
            serviceRequiredDate = DateTime.addDays(DateTime.getDate(), ceaseSRD);
            setm_serviceRequiredDate(serviceRequiredDate);
        }
        else if ("COMCEL".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode()))
        {
             customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(this.getOrderAction().getcustomerId());

            // A failed cycle lookup returns an error before the SRD is changed.
            status = ActivityServicesImpl.getInst().callInterfaceGetCycleInfo(customer);

            if (status != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }

            cycleEndDate = customer.getCycleEndDate();
            serviceRequiredDate = DateTime.addDays(DateTime.getDate(), ceaseSRD);
            
            // Example with N = 5 and today the 10th: a cycle end on the 20th is used as is, while
            // a cycle end on the 12th moves to the 12th of the next month.
            if (DateTime.compareDate(cycleEndDate,serviceRequiredDate) >= 0)
            {
                 setm_serviceRequiredDate(cycleEndDate);
            }
            else
            {
                 nextCycleEndDate = getNextCycleDate(cycleEndDate);
                 setm_serviceRequiredDate(nextCycleEndDate);
            }
        }

        return ErrorCode.successCN;
    }

    /**
     * Adds one calendar month through DateHolder, starting from the given cycle end date.
     */
    private Date getNextCycleDate(Date cycleEndDate)
    {
        DateHolder dateHolder = new DateHolder();
        dateHolder.value = cycleEndDate;
        DateTime.addMonths(dateHolder, 1);
        return (Date)dateHolder.value;
    }

    /**
     * With a time zone on the order action's product, the SRD becomes the order action's SRD at
     * the end of its day in that zone, otherwise the base class sets it. Without an order action
     * nothing is set, and exceptions push message 3009.
     */
    protected ErrorCode initSRD() {
        try {
            if(getorderActionRef() != null){
                ApTechImpl item = (ApTechImpl)getorderActionRef().getAPITEM_RELVal();
                String tzId = item.getTimeZoneIdVal();
                if(tzId != null){
                    // The SRD is set to the end of day in the TimeZone configured in the service
                    TimeZone tz = TimeZone.getTimeZone(tzId);
                    Date srd = getorderActionRef().getServiceRequiredDateVal();
                    setm_serviceRequiredDate(DateTimeImpl.toEndOfDayWithTimeZone(srd, tz));
                }
                else
                    super.initSRD();            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /*
     * When updating a product with a new offer always the action (chargeEvent, activityName and OA type
     * in the client is "CHANGE"). When the product is offer less special actions are implemented based
     * on the change OA type (SI or RI), so the OA order action type is changed also.
     */
    public ErrorCode postMapping(Service service) {
        try {
            String orderType = (String) ((NameValuePair) service
                    .getOrderActionRequestElement(getorderActionId())
                    .getOrderAction().getAttributes().get("orderActionType"))
                    .getValue();
            // Only SI and RI requests change the order action type; other request types keep the
            // type already mapped.
            if (orderType.equals("SI")) {
                getOrderAction().setorderTypeName(ActionTypeTPImpl.SI);
            } else if (orderType.equals("RI")) {
                getOrderAction().setorderTypeName(ActionTypeTPImpl.RI);
            }
            // For every request the product's action type becomes the charge event whose code
            // equals the order action type's code.
            getOrderAction().getAPITEM_RELVal().setActionTypeVal(
                    (ChargeEventTP.ChargeEvent) ChargeEventTP.def
                    .findByCode(getOrderAction()
                            .getOrderTypeNameVal().getCode()));

        } catch (IllegalValueException e) {
            // The failure is reported, but the base post-mapping still runs and its result is
            // returned.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return super.postMapping(service);
    }

    // Business rules are not run in this flow
    public boolean isRulesAllowed() {
        return false;
    }

    /**
     * [OVERRIDES METHOD IN BASE CLASS]
     * - the base item for rules defaults to the order action's product
     */
    public ErrorCode runRulesForAutomatic() {
        // An explicitly set base item is kept; only a missing one is replaced.
        if (getBaseItemForRulesVal() == null) {
            setBaseItemForRulesVal(getOrderAction().getAPITEM_REL());
        }
        return super.runRulesForAutomatic();
    }

    /**
     * Port-in only. The configured value is read as days, a colon, then the cutoff as two hour
     * digits followed by minutes, e.g. 3:1430 meaning 3 working days and a 14:30 cutoff.
     */
    protected void calculateMinSRD_PortIN(OmOrderActionImpl oa) {

        if (oa.getOrderTypeNameVal() == ActionTypeTPImpl.PI) {

        	String portInSRDDaysWithTime = ConfigItemServices.getConfigValueByName("ComcelPortIn_MinSRDAfter_DaysTime");
        	String[] portInSRDSplit = portInSRDDaysWithTime.split(":");
        	String portInSRDDays = portInSRDSplit[0];
        	String portInSRDTime = portInSRDSplit[1];
        	int portInSRDDaysInt = Integer.valueOf(portInSRDDays);

        	String portInSRDHour = portInSRDTime.substring(0,2);
        	String portInSRDMin = portInSRDTime.substring(2);
        	int portInSRDHourInt = Integer.valueOf(portInSRDHour);
        	int portInSRDMinInt = Integer.valueOf(portInSRDMin);

        	// Creation at or after the cutoff adds one day: with 14:30, creation at 15:05 or 14:30
        	// gives 4 days and 14:29 gives 3. The deprecated Date getters return hours and minutes
        	// in the JVM default time zone.
        	if (oa.getCreationDateVal().getHours() > portInSRDHourInt) {
        		portInSRDDaysInt++;
        	}

        	if ((oa.getCreationDateVal().getHours() == portInSRDHourInt) && (oa.getCreationDateVal().getMinutes() >= portInSRDMinInt)) {
        		portInSRDDaysInt++;
        	}

        	DateHolder portInSRDHolder = new DateHolder(oa.getCreationDateVal());
        	// Working days are counted from the creation date; if that fails the minimum stays
        	// unset.
        	ErrorCode errorCode = DateTime.addWorkingDays(portInSRDHolder, portInSRDDaysInt);

        	if (errorCode == ErrorCode.successCN) {
        		Date portInSRD = (Date) portInSRDHolder.getValue();
        		setm_MinSRDForPortIn(portInSRD);
        	}
        }
    }

    public Date getm_MinSRDForPortIn() {
        return m_MinSRDForPortIn;
    }

    public void setm_MinSRDForPortIn(Date minSRDForPortIn) {
        m_MinSRDForPortIn = minSRDForPortIn;
    }

    /**
     * The leasing indicator comes from the order action attribute when present, otherwise the
     * computed default is stored and shown. Visibility is always overwritten with the computed
     * value. The activation fee attribute is only created when missing, and its form value is set
     * in setActivationFeeIndicators.
     */
    protected void setLeasingAccelerationIndicators() {
        BooleanHolder leaseAccInd = new BooleanHolder();
        BooleanHolder leaseAccVisibility = new BooleanHolder();
        BooleanHolder activationFeeAccInd = new BooleanHolder();
        calculateAccelerationIndicators(leaseAccInd, leaseAccVisibility,
                activationFeeAccInd);

        OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
        DynOrderingAtr dynLeasingAccInd = oa
                .getDynAtrByName(OmDYNAtrNameImplTP.LEASING_ACC_IND);
        DynOrderingAtr dynActivationFeeAccInd = oa
                .getDynAtrByName(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND);
        if (dynLeasingAccInd == null) {
            oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND, Boolean.valueOf(leaseAccInd
                    .value));
            setm_leasingAccelerationInd((Boolean) leaseAccInd.getValue());
        } else {
            setm_leasingAccelerationInd((Boolean) dynLeasingAccInd.getDynAtrVal());
        }

        oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND_VISIBLE, Boolean.valueOf(leaseAccVisibility
                .value));
        setm_leasingAccelerationIndVisible((Boolean) leaseAccVisibility.getValue());

        if (dynActivationFeeAccInd == null) {
            oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND, Boolean.valueOf(activationFeeAccInd
                    .value));
        }

    }

    /**
     * Defaults all three outputs to false; subclasses override this to compute real values.
     */
    protected void calculateAccelerationIndicators(BooleanHolder oLeaseAccInd,
            BooleanHolder oLeaseAccVisibility, BooleanHolder oActivationFeeAccInd) {
        oLeaseAccInd.setValue(false);
        oLeaseAccVisibility.setValue(false);
        oActivationFeeAccInd.setValue(false);
    }

    /**
     * Variant of setSRDInCeaseOA: one affiliate gets today plus 10 days, the other compares the
     * cycle end date with the end of the day N + 1 days ahead, N from SetCeaseSRD_AdditionalDays,
     * and takes the cycle end or the date a month later. Other affiliates keep their SRD.
     */
    private ErrorCode setSRDForCeaseAndROOA()
    {
        MlCustomerPHDImpl customer = null;
        Date serviceRequiredDate = null;
        Date cycleEndDate = null;
        Date nextCycleEndDate = null;
        ErrorCode status = ErrorCode.successCN;
        int ceaseSRD = 0;
        
		if ("CLAROCHILE".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode()))
        {
			serviceRequiredDate = DateTime.addDays(DateTime.getDate(), 10);
            setm_serviceRequiredDate(serviceRequiredDate);
		} else if ("COMCEL".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode())) {
			// The default SRD for Comcel starts from tomorrow onwards
			ceaseSRD = ConfigItemServices.getIntConfigValueByName("SetCeaseSRD_AdditionalDays");

			customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(this.getOrderAction().getcustomerId());

			status = ActivityServicesImpl.getInst().callInterfaceGetCycleInfo(customer);

			if (status != ErrorCode.successCN) {
				return ErrorCode.errorCN;
			}

			cycleEndDate = customer.getCycleEndDate();
			serviceRequiredDate = DateTime.addDays(DateTime.getDate(), ceaseSRD + 1);
			serviceRequiredDate = DateTime.toEndOfDay(serviceRequiredDate);

			// Example with N = 5 and today the 10th: the threshold is the end of the 16th, so a
			// cycle end on the 20th is used and one on the 12th moves to the 12th of the next
			// month.
			if (DateTime.compareDate(cycleEndDate, serviceRequiredDate) >= 0) {
				setm_serviceRequiredDate(cycleEndDate);
			} else {
				nextCycleEndDate = getNextCycleDate(cycleEndDate);
				setm_serviceRequiredDate(nextCycleEndDate);
			}
		}

        return ErrorCode.successCN;
    }


    /**
     * For order actions that are not upgrades, removes reasons whose ids appear in the semicolon
     * separated UpgradeEquipLostStolenReasonCodes setting; an empty setting leaves the set
     * unchanged.
     */
    protected void handleUpgradeEquipment(ListSet oaReasons) {

        if (!ActivityServicesImpl.isUpgradeOrderAction(this.getOrderAction())) {
			String upgradeEquipReasons = ConfigItemServices
					.getConfigValueByName("UpgradeEquipLostStolenReasonCodes");
			if (Utils.isNotEmpty(upgradeEquipReasons)) {
				String[] upgradeEquipReasonsArr = upgradeEquipReasons
						.split(";");
				String oaReasonId = null;
				ListSet reasonsToRemove = new TypedListSet(OmorderActionReason.class);

				// Matches are collected first and removed after the loop, so the set is not
				// modified while it is iterated; an id must equal a list entry exactly, so
				// surrounding spaces in the setting prevent a match.
				for (Iterator iterator = oaReasons.iterator(); iterator
						.hasNext();) {
					OmorderActionReason oaReason = (OmorderActionReason) iterator
							.next();
					oaReasonId = oaReason.getOrderActionReasonId();
					for (String upgradeEquipReason : upgradeEquipReasonsArr) {
						if (upgradeEquipReason.equals(oaReasonId)) {
							reasonsToRemove.add(oaReason);
							break;
						}
					}
				}
				oaReasons.removeAll(reasonsToRemove);
			}
		}
	}

	/**
	* Sets the activation fee acceleration indicator from the order action dyn attr
	* and its visibility in the panel (visible only for CW order actions)
	*/  

    protected void setActivationFeeIndicators() {

    	OmOrderActionImpl oa = (OmOrderActionImpl) this.getorderActionRef();
    	
        DynOrderingAtr dynLeasingAccInd = oa.getDynAtrByName(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND);
        // When the attribute is missing, the order action's dynamic attribute container is loaded
        // for its order unit.
        if (dynLeasingAccInd == null){
        	DynOrderingAtrsFilter.loadDynAtrContainerForOA(null, oa.getOrderUnitIdVal(), oa);
        }
        
        // The form value is copied from the attribute returned by the lookup above.
        if(dynLeasingAccInd!=null){
        	setm_ActivationAccelerationInd((Boolean) dynLeasingAccInd.getDynAtrVal());
        }
        
        if(ActionTypeTP.CW == oa.getorderTypeName()){
            setm_ActivationAccelerationIndVisible(Boolean.TRUE);
        }else{
        	setm_ActivationAccelerationIndVisible(Boolean.FALSE);
        }
        
    }


    protected void saveDynamicAttributeForMigratedMSISDN()
    {
        // Save the migrated MSISDN dynamic attributes when the reason code is in the MigrationPrePostReasonCodes parameter
        OmOrderActionImpl orderAction = (OmOrderActionImpl)getorderActionRef();
        // The reason id is looked up in the comma separated MigrationPrePostReasonCodes setting;
        // on a match both migration attributes are added with empty values.
        boolean isReasonCodeMigratedPrePost = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(getm_orderActionReasonId(), "MigrationPrePostReasonCodes");
        if (isReasonCodeMigratedPrePost)
        {
            orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.MIGRATED_MSISDN,"");
            orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.MSISDN_HISTORY,"");
        }
    }

    public void calculateLeasingDiscountsRemovalIndicator(){

    	// Hook for subclasses
    }


}
