/*
 * Customizes how an order action's attributes are loaded, saved and filtered, extending the
 * generic attribute handling in UpdateOrderActionAttributesImpl. load is the main entry point. It
 * validates the replace-offer rules and updates their counter, sets the resume-date and
 * technician-schedule flags, and may query the HLR for the last equipment used. Only if those
 * steps succeed does it hand over to the superclass load, and afterwards it adjusts the cease
 * indicator, the contract-generation flags and the service required date. State passes between the
 * methods through dynamic attributes on the order and order action:
 * LAST_ACTIVE_POSTPAID_SUBSCRIBER is written by setCeaseIndicatorForLastPostpaidSubscriber and
 * read by the acceleration logic, and IS_REPLACE_OFFER_COUNT_UPDATED decides whether replace-offer
 * validation and counting run again. Service-detail writes run inside their own transaction,
 * opened under a switched session and closed in a finally block.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.services.QueryHlrServiceAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.billingconnectorImpl.CMAPIInvokerServiceHelper;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osact.foundation.UpdateOrderActionAttributesImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract because subclasses must supply the storage behind getAddressId and setAddressId;
 * everything else builds on the superclass's member fields and order references.
 */
abstract public class UpdateOrderActionAttributesAffiliate extends UpdateOrderActionAttributesImpl {

    public abstract String getAddressId();

    public abstract void setAddressId(String addressId);

    private static Log log = (Log)LogManagerFactory.get().find(UpdateOrderActionAttributesAffiliate.class);

    public CMAPIInvokerServiceHelper cmapiHelperObj = CMAPIInvokerServiceHelper.getInstance();

    /**
     * Runs the superclass calculation first, then may overwrite all three holders. The branches
     * are checked in order and the first match wins, so a CL order with reason NPDEAC is still
     * accelerated. A CE order that qualifies for standalone acceleration never reaches the
     * postpaid branch. When no branch matches, the superclass values stand unchanged.
     */
    protected void calculateAccelerationIndicators(BooleanHolder oLeaseAccInd, BooleanHolder oLeaseAccVisibility,
                                                   BooleanHolder oActivationFeeAccInd) {
        super.calculateAccelerationIndicators(oLeaseAccInd, oLeaseAccVisibility, oActivationFeeAccInd);
        UtilsImpl utils = UtilsImpl.getInstance();
        OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
        ActionTypeTP.ActionType orderType = oa.getOrderTypeNameVal();
        // Accelerates both lease and activation fee and hides the lease choice. This applies to CL
        // orders, to post-to-pre moves, and to CE orders where the customer's last postpaid
        // subscriber still has a standalone product inside its equipment grace period.
        if (ActionTypeTPImpl.CL == orderType || oa.isPostToPreOA() || (ActionTypeTPImpl.CE == orderType && isToAccelerateForStandalone(oa))) {
            oLeaseAccInd.setValue(true);
            oLeaseAccVisibility.setValue(false);
            oActivationFeeAccInd.setValue(true);
        } else if ("NPDEAC".equalsIgnoreCase(oa.getreasonId())) {
            oLeaseAccInd.setValue(false);
            oLeaseAccVisibility.setValue(false);
            oActivationFeeAccInd.setValue(false);
        } else if ((ActionTypeTPImpl.CE == orderType && utils.isPostpaidOffer(oa)) || ActionTypeTPImpl.CW == orderType) {
            oLeaseAccInd.setValue(false);
            oLeaseAccVisibility.setValue(true);
            oActivationFeeAccInd.setValue(true);
        }
    }

    /**
     * Returns false when the product has no provisioning date. Otherwise it asks
     * isDateWithinPeriod whether today falls within the configured EquipmentGracePeriod counted
     * from that date.
     */
    private boolean isProductInGracePeriodForStandalone(ApItem mainItem) {
        boolean withinGracePeriod = false;
        Date deliveryDate = mainItem.getProvisioningDateVal();
        int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
        Date date = DateTime.getDate();
        if (null != deliveryDate && null != date)
            withinGracePeriod = ActivityServicesImpl.getInst().isDateWithinPeriod(date, deliveryDate, gracePeriod);
        return withinGracePeriod;
    }

    /**
     * True only when the order action carries LAST_ACTIVE_POSTPAID_SUBSCRIBER = "Y" and at least
     * one of the customer's current main items is a standalone provide flow still inside its grace
     * period. Items whose status equals the CE action code are skipped. The loop does not stop at
     * the first hit, but the result is the same.
     */
    private boolean isToAccelerateForStandalone(OmOrderActionImpl oa) {
        boolean isToAccelerate = false;
        boolean isLastSubscriber = false;
        ApItem apItem = oa.getAPITEM_RELVal();
        String customerIdVal = apItem.getCustomerIdVal();
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        ListSet mainItemsByCustomer = ApControllerImpl.getMainItemsByCustomer(customerIdVal, DateTime.getDate(), true, oStatus);
        DynOrderingAtr dynLastPostpaidSubscriberInd = oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.LAST_ACTIVE_POSTPAID_SUBSCRIBER);
        if (null != dynLastPostpaidSubscriberInd && "Y".equals(dynLastPostpaidSubscriberInd.getDynAtrValAsString()))
            isLastSubscriber = true;
        for (Object object : mainItemsByCustomer) {
            ApItem assignedProduct = (ApItem)object;
            if (!ActionTypeTPImpl.CE.getCode().equals(assignedProduct.getStatus()))
                if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(assignedProduct) &&
                        isProductInGracePeriodForStandalone(assignedProduct) && isLastSubscriber)
                    isToAccelerate = true;
        }
        return isToAccelerate;
    }

    /**
     * The replace-offer check runs before anything else, and its error code gates the superclass
     * load. Resume date, technician scheduling and the HLR lookup run whatever that check returns.
     * The steps after super.load also run on an error, except for the change-ownership branch,
     * which can replace the result with errorCN.
     */
    public ErrorCode load(BooleanHolder ioIsToPromptForm) {
        OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
        ActionTypeTP.ActionType orderType = orderAction.getOrderTypeNameVal();
        ErrorCode errorCode = validateAndUpdatReplaceOfferData(orderAction);
        updateResumeDate();
        enableScheduleTechnician();

        // Only SL orders on wireless services query the HLR. The returned string is stored under
        // LAST_EQUIPMENT_USED as received.
        if(isToCallHLRApi(orderAction)){
            String lastIMEIUsed= callHLRApi(orderAction);
            orderAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.LAST_EQUIPMENT_USED,lastIMEIUsed);

        }

        if (errorCode == ErrorCode.successCN) {
            errorCode = super.load(ioIsToPromptForm);
        }
        // Computed after super.load, and only written if the attribute is not already present.
        if (ActionTypeTPImpl.CE == orderType && UtilsImpl.getInstance().isPostpaidOffer(orderAction))
            setCeaseIndicatorForLastPostpaidSubscriber();
        // PI always forces contract generation on. The order-level attribute and the member flag
        // are set together and must stay consistent.
        if (ActionTypeTPImpl.PI == orderType) {
            this.order.addDynAtrToContainer(OmDYNAtrNameTP.ContractGenerationisNeeded, Boolean.TRUE);
            setm_IsContractGenerationNotRequired(false);
        }
        // CH turns contract generation off unless the CH is a replace offer or the order also
        // contains a provide action.
        if (ActionTypeTPImpl.CH == orderType && isToDisableContractGenerationForCH(orderAction)) {
            this.order.addDynAtrToContainer(OmDYNAtrNameTP.ContractGenerationisNeeded, Boolean.FALSE);
            setm_IsContractGenerationNotRequired(true);
        }

        // For a DTH or TFI ownership change, the service required date is taken from the previous
        // owner's billing cycle, which is found through the previous item's customer id, and the
        // date field is locked.
        if (OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(orderAction.getorderTypeName()) && (orderAction.isDTH() || orderAction.isTFI())) {

            String customerId = orderAction.getAPITEM_RELVal().getPreviousItem().getCustomerIdVal();
            Date cycleDate = null;
            try {
                cycleDate = ActivityServicesImpl.getInst().getCycleEnddateForCustomer(customerId);
            } catch (AAMMappingConfigurationException e) {
                IlMessage msg=new IlMessage(MsgImpl.InternalErrorCN, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
            // Returns errorCN even if the earlier steps succeeded. An internal-error message is
            // pushed only when the lookup threw; a plain null result pushes none.
            if (cycleDate == null)
                return ErrorCode.errorCN;

            // Service required date is the start of the day after the previous owner's cycle end
            Calendar cal = Calendar.getInstance();
            // For example, a cycle end at 17:30 on day N becomes 00:00:00.000 on day N+1.
            cal.setTime(cycleDate);
            cal.add(Calendar.DATE, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date cycleStartDate = cal.getTime();
            setm_serviceRequiredDate(cycleStartDate);
            setm_isSRDDisabled(true);

        }
        return errorCode;
    }

    /**
     * Scans every child order action of the order (getAllChildren with true). Any provide action
     * keeps contract generation on, and a replace-offer CH keeps it on too.
     */
    private boolean isToDisableContractGenerationForCH(OmOrderActionImpl changeOrderAction) {
        if (isReplaceOfferOA(changeOrderAction)) {
            return false;
        }

        ListSetHolder oaHolder = new ListSetHolder();
        this.order.getAllChildren(oaHolder, true);
        for (Object oa : oaHolder.value) {
            OmOrderActionImpl orderActionImpl = (OmOrderActionImpl)oa;
            if (OaNameGroup.getInstance().isProvideOA(orderActionImpl.getOrderTypeNameVal())) {
                return false;
            }
        }
        return true;
    }



    /**
     * True when a replaced offer AP id is present and non-empty. Only
     * isToDisableContractGenerationForCH uses this version; the replace-offer validation and
     * counting use ActivityServicesImpl's check instead.
     */
    public boolean isReplaceOfferOA(OmOrderActionImpl oa) {
        boolean replaceOffer = false;
        if (oa != null &&
                !ActivityServicesImpl.isStringNullOrEmpty(oa
                        .getReplacedOfferApIDVal())) {
            replaceOffer = true;
        }
        return replaceOffer;
    }

    /**
     * Builds a fresh HLR service object for each call; the request must be created from the order
     * action before callHlrAPI runs.
     */
    private String callHLRApi(OmOrderActionImpl orderAction) {
        QueryHlrServiceAffiliate queryHlrService = new QueryHlrServiceAffiliate();
        queryHlrService.createHlrRequest(orderAction);
        return queryHlrService.callHlrAPI();

    }

    private boolean isToCallHLRApi(OmOrderActionImpl orderAction) {
        boolean isToCallAPI=false;
        String orderActionType = orderAction.getOrderTypeNameVal().toString();
        if(ActionTypeTPImpl.SL.getCode().equals(orderActionType)
                && orderAction.isWireless()){
            isToCallAPI=true;
        }
        return isToCallAPI;
    }



    /**
     * The lookup starts from "N" and is keyed by the order unit id. Because the attribute is added
     * only when absent, the first value computed for an order action sticks across later loads.
     */
    protected void setCeaseIndicatorForLastPostpaidSubscriber() {
        log.debug("--> Enter method setCeaseIndicatorForLastPostpaidSubscriber() ");
        String lastSubscriberFlag = "N";
        OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
        lastSubscriberFlag = JdbcBridgeImpl.checkIfLastPostpaidSubscriberBeingCancelled(lastSubscriberFlag, orderAction.getOrderUnitIdVal());
        OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
        DynOrderingAtr dynLastPostpaidSubscriberInd = oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.LAST_ACTIVE_POSTPAID_SUBSCRIBER);
        if (null == dynLastPostpaidSubscriberInd)
            oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.LAST_ACTIVE_POSTPAID_SUBSCRIBER, lastSubscriberFlag);
    }


    /**
     * Because && binds tighter than ||, this reads as (replace offer and not provide and target
     * offer hybrid) or CW. A CW order action therefore always enters, hybrid or not. The counter
     * is updated only after validation succeeds.
     */
    protected ErrorCode validateAndUpdatReplaceOfferData(OmOrderActionImpl orderAction) {
        ErrorCode errorCode = ErrorCode.successCN;
        if (ActivityServicesImpl.getInst().isReplaceOfferOA(orderAction) &&
                !ApController.isProvideOA(orderAction.getOrderTypeNameVal()) &&
                orderAction.isTargetOfferHybrid() || ActionTypeTP.CW.equals(orderAction.getOrderTypeNameVal())) {

            errorCode = validateIfreplaceOfferValid();
            if (errorCode == ErrorCode.successCN)
                errorCode = updateReplaceOfferCounter(orderAction);
        }
        return errorCode;
    }



    /**
     * The remark must be set on the order before super.saveOrderActionData and is then copied to
     * the order action. SITEID and ORGANIZATIONID must exist on the order because their values are
     * read directly. For example, creator u1, site S1 and org O1 give "user:u1/site:S1/org:O1".
     */
    protected ErrorCode saveOrderActionData() {
        StringBuffer extReferenceDescription = new StringBuffer();
        OmOrderActionPHD oa = (OmOrderActionPHD) getorderActionRef();
        String userId = oa.getCreatorIdVal();
        String site = (order.getDynAtrByName(OmDYNAtrNameAffiliateTP.SITEID)).getDynAtrValAsString();
        String org = (order.getDynAtrByName(OmDYNAtrNameAffiliateTP.ORGANIZATIONID)).getDynAtrValAsString();

        extReferenceDescription.append("user:").append(userId).append("/").append("site:").append(site).append("/").append("org:").append(org);
        order.setExtReferenceRemarkVal(extReferenceDescription.toString());
        ErrorCode ec = super.saveOrderActionData();
        OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
        orderAction.setextReferenceRemark(extReferenceDescription.toString());
        return ec;
    }


    /**
     * Validation runs only while IS_REPLACE_OFFER_COUNT_UPDATED is missing or false; when it is
     * true, success is returned without checking. On failure, ReplaceOfferValidationError is
     * pushed with the service id and errorCN is returned.
     */
    public ErrorCode validateIfreplaceOfferValid() {
        ErrorCode errorCode = ErrorCode.successCN;
        OmOrderActionImpl oAction = (OmOrderActionImpl) getOrderAction();
        if (null == oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED) ||
                !oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED).getDynAtrValAsBoolean()) {
            boolean isReplaceOfferAllowed = isReplaceOfferValid(oAction);
            if (!isReplaceOfferAllowed) {
                IlMessage msg=new IlMessage(MsgImpl.ReplaceOfferValidationError, oAction
                        .getServiceId());
                IlSession.getSession().getMessageStack().push(msg);

                return ErrorCode.errorCN;
            }
        }
        return errorCode;
    }


    /**
     * The first two passes null out slots instead of removing them, so the index i stays aligned
     * with the iterator position for iReasons.set. The final passes then remove entries outright.
     * An empty list gets only the superclass filtering.
     */
    protected void performAdditionReasonsFiltering(ListSet iReasons) {
        super.performAdditionReasonsFiltering(iReasons);
        if (!iReasons.isEmpty()) {
            int i = 0;
            boolean isDefaultReasonCode = false;
            Iterator iterator = iReasons.iterator();
            while (iterator.hasNext()) {
                OmOrderActionReasonImpl _reason = (OmOrderActionReasonImpl)iterator.next();
                String reasonId = _reason.getOrderActionReasonId();
                // Only the first CREQ is nulled. For example, [A, CREQ, B] stops at i=1 and
                // becomes [A, null, B].
                if ("CREQ".equals(reasonId)) {
                    isDefaultReasonCode = true;
                    break;
                }
                i++;
            }
            // With no CREQ, i ends at the list size, but the flag is false, so nothing is set.
            if (isDefaultReasonCode)
                iReasons.set(i, null);
            i = 0;
            String reasonId = null;
            String reasonCodeVTVMGR = ConfigItemServicesAffiliate.getConfigValueByName("ReasonCodeVTVMGR");
            List<String> reasonCodeListVTVMGR = UtilsImpl.getInstance().splitByComma(reasonCodeVTVMGR);
            Iterator iterator1 = iReasons.iterator();
            while (iterator1.hasNext()) {
                OmOrderActionReasonImpl _reason = (OmOrderActionReasonImpl)iterator1.next();
                // For a null slot, reasonId keeps the previous entry's id, so the only extra
                // effect is re-nulling a slot that is already null.
                if (_reason != null)
                    reasonId = _reason.getOrderActionReasonId();
                if (reasonCodeListVTVMGR.contains(reasonId))
                    iReasons.set(i, null);
                i++;
            }
            OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
            ApItem apItem = orderAction.getAPITEM_RELVal();
            // EQSELL is offered only in the standalone provide flow; CEAUTO is removed for every
            // order action.
            if (!ActivityServicesImpl.getInst().isStandAloneProvideFlow(apItem))
                removeReasonFromReasonsList(iReasons, "EQSELL");
            removeReasonFromReasonsList(iReasons, "CEAUTO");

            return;
        }
    }

    /**
     * Removes every entry with the given code, not only the first, so the remaining entries shift
     * position.
     */
    private void removeReasonFromReasonsList(ListSet iReasons, String reasonCode) {
        Iterator<OmOrderActionReasonImpl> it = iReasons.iterator();
        while (it.hasNext()) {
            OmOrderActionReasonImpl reason = it.next();
            // Filtered-out entries are left as null slots in the list
            if (reason != null && reasonCode.equals(reason.getOrderActionReasonId()))
                it.remove();
        }
    }


    /**
     * Two paths open a transaction. A non-provide, non-CW replace offer whose counter is not yet
     * updated creates or updates the service-details row keyed by the AP id. A CW order clones the
     * row instead. Any other case returns success without touching the database.
     */
    protected ErrorCode updateReplaceOfferCounter(OmOrderActionImpl oAction) {
        IlSession previousSession = null;
        boolean commit = false;
        try {
            ErrorCode errorCode = ErrorCode.successCN;
            String pk = oAction.getAPITEM_REL().getAPId();
            ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(pk);
            if (ActivityServicesImpl.getInst().isReplaceOfferOA(oAction) &&
                    !ApController.isProvideOA(oAction.getOrderTypeNameVal()) &&
                    !ActionTypeTP.CW.equals(oAction.getOrderTypeNameVal())) {
                if (null == oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED) ||
                        !oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED).getDynAtrValAsBoolean()) {
                    String customerId = oAction.getCustomerIdVal();
                    // The cycle end date is fetched before the session switch, so an exception
                    // here leaves previousSession null and the finally block does nothing.
                    Date cycleDate = ActivityServicesImpl.getInst().getCycleEnddateForCustomer(customerId);
                    // The session must be switched before the transaction starts; the finally
                    // block ends the transaction and then restores the previous session in reverse
                    // order.
                    previousSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
                    IlSession.startTransaction();
                    if (null == serviceDetailsObj) {
                        serviceDetailsObj = (ApServiceDetailsBO) Factory.Create(ApServiceDetailsBO.class, pk);
                        errorCode = ActivityServicesImpl.getInst().createNewEntryInServiceDetails(serviceDetailsObj, pk, cycleDate, oAction);
                    } else {
                        errorCode = ActivityServicesImpl.getInst().updateExistingEntryInServiceDetails(oAction, serviceDetailsObj, pk, cycleDate);
                    }
                    if (errorCode != ErrorCode.successCN) {
                        String msgStr = "Unable to create entry in table X_TBAP_SERVICE_DETAILS";
                        IlMessage msg=new IlMessage(MsgImpl.InternalErrorCN, "UpdateOrderActionAttributes", msgStr);
                        IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                        // Returning here skips commit = true, so the finally block ends the
                        // transaction with false.
                        return errorCode;
                    }
                }
            } else if (ActionTypeTP.CW.equals(oAction.getOrderTypeNameVal())) {
                previousSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
                IlSession.startTransaction();
                resetAndCloneServiceDetails(serviceDetailsObj);
            }
            commit = true;
            return errorCode;
        } finally {
            // A non-null previousSession marks that a transaction was started; commit is true only
            // when the try block reached its end, so an exception also ends it with false.
            if (null != previousSession) {
                IlSession.endTransaction(commit);
                ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(previousSession);
            }
        }
    }

    /**
     * The clone key is the AP id plus "__CW"; for example, AP id 123 gives "123__CW". An existing
     * clone is left untouched, and a null source does nothing.
     */
    private void resetAndCloneServiceDetails(ApServiceDetailsBO serviceDetailsObj) {
        if (serviceDetailsObj != null) {
            String pk = serviceDetailsObj.getAP_ID()+
                    "__CW";
            ApServiceDetailsBO cloneServiceDetailsObj = ApServiceDetailsBO.searchByKey(pk);
            if (null == cloneServiceDetailsObj) {
                cloneServiceDetailsObj = (ApServiceDetailsBO) Factory.Create(ApServiceDetailsBO.class, pk);
                cloneServiceDetailsObj = ActivityServicesImpl.getInst().cloneTheDetails(serviceDetailsObj, cloneServiceDetailsObj);
                ActivityServicesImpl.getInst().resetValues(cloneServiceDetailsObj);
            }
        }
    }

    /**
     * Outside the non-provide, non-CW, non-post-to-pre replace-offer case, and when no
     * service-details row exists yet, the replace is allowed. Otherwise ActivityServicesImpl
     * decides from the stored details and the customer.
     */
    protected boolean isReplaceOfferValid(OmOrderActionImpl oAction) {
        boolean isReplaceOfferAllowed = true;
        if (ActivityServicesImpl.getInst().isReplaceOfferOA(oAction) &&
                !ApController.isProvideOA(oAction.getOrderTypeNameVal()) &&
                !ActionTypeTP.CW.equals(oAction.getOrderTypeNameVal()) && !oAction.isPostToPreOA()) {
            ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(getOrderAction().getAPITEM_REL().getAPId());
            if (null == serviceDetailsObj)
                return true;
            isReplaceOfferAllowed = ActivityServicesImpl.getInst().isReplaceOfferAllowed(serviceDetailsObj, oAction.getCustomerIdVal());
        }
        return isReplaceOfferAllowed;
    }


    /**
     * With remaining installments moved, the indicator is the inverse of lease acceleration:
     * acceleration true gives false, and false gives true. Without the move it is always false.
     */
    public void calculateLeasingDiscountsRemovalIndicator() {
        OmOrderActionImpl oAction = (OmOrderActionImpl)getorderActionRef();
        if (shouldMoveRemainingInstallmentsToNewCustomer())

            oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND, Boolean.valueOf(!getm_leasingAccelerationInd()));
        else
            oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND, Boolean.valueOf(false));
    }

    /**
     * Only an exact, case-sensitive "Y" counts; a missing or other value gives false.
     */
    protected boolean shouldMoveRemainingInstallmentsToNewCustomer() {
        boolean shouldMoveRemainingInstallments = false;
        String shouldMoveRemainingInstallmentsStr = ((OmOrderImpl) getOrder()).getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.MOVE_REMAINING_INSTALLMENTS);
        if ("Y".equals(shouldMoveRemainingInstallmentsStr))
            shouldMoveRemainingInstallments = true;
        return shouldMoveRemainingInstallments;
    }

    /**
     * The resume-date field is editable only for users whose roles allow EnableResumeDate. Both
     * the advanced and the future resume dates become today plus AdvancedResumeDate days, for
     * example today plus 3 days.
     */
    public void updateResumeDate() {
        HrmUserImpl user = (HrmUserImpl)(Object)IlSession.getSession().getUser();
        setm_isResumeDateEnabled(RoleOperations.isOperationAllowed(user
                .getmUserRolesVal(), "EnableResumeDate"));

        int noOfDays = ConfigItemServices.getIntConfigValueByName("AdvancedResumeDate");
        setm_advancedDate(DateTime.addDays(DateTime.getDate(), noOfDays));
        setm_FutureResumeDate(getm_advancedDate());
    }

    /**
     * Only sets the skip-technician flag to true, for ES orders on wireline services. It never
     * clears the flag, so a value set earlier persists, and an empty type code returns at once.
     */
    protected void enableScheduleTechnician() {

        String orderActionType = ((OmOrderActionImpl)getOrderAction()).getOrderTypeNameVal().getCode();
        if (UtilsPHD.getInstance().isEmpty(orderActionType)) {
            return;
        }

        if (orderActionType.equals(ActionTypeTP.ES.getCode())
                && ((OmOrderActionImpl)getOrderAction()).isWirelineServiceType()) {
            setm_IsToEnableSkipTechnicianSchedule(true);
        }
    }
}
