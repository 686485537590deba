/*
 * Holds an order fulfillment request until a computed date and only then runs the inherited
 * fulfillment logic. run calls handleHoldDate, which calls calcHoldUntilDate. If the hold date is
 * still ahead, it is stored on the assignment, an auto-launch request is registered under this
 * step instance, and the activity is marked semi-final. resumeAfterHold later runs the inherited
 * logic and completes the activity. The class also builds synchronization and delivery-group
 * criteria for BAFI, move and wireless order actions, sets the rules attributes, and after
 * updateProducts drops or narrows configuration diffs whose only change is one catalog item.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.SchedulableActivity;
import mellano.oms.ahi.ahsynch.Criteria;
import mellano.oms.apcore.ApFilter;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.infra.domains.AssignmentStateImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AmendAllowedTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.Initializer;
import mellano.oms.osact.general.RequestOrderFulfillment;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ProductDiff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RequestOrderFulfillmentAffiliate extends RequestOrderFulfillment
        implements SchedulableActivity {

    /**
     * Operation code passed to AutoLaunch.registerRequest together with the step instance id when
     * a hold date is registered.
     */
    public static final String operationCodeCN = "REACT";

    private static final String errorDeliveryGroupIsNotSame = "DeliveryGroup of OA's should be same";

    public static final String atch$RequestOrderFulfillmentAffiliate$PrimaryKey = "ObjName";

    /**
     * Criteria token for BAFI order actions; calculateCriteria prefixes it with the order unit id
     * and "%" when Criteria.includeOrderId is set.
     */
    public static final String criteriaForBafi = "BAFI";

    /**
     * Looks up a persisted instance of this class by primary key through the data manager factory.
     */
    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(RequestOrderFulfillmentAffiliate.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(RequestOrderFulfillmentAffiliate.class, pk);
    }

    /**
     * Static entry point that hands the step to the ActivityManager singleton.
     */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }

    @Override
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
        ErrorCode returnStatus;
        BooleanHolder holdIndH = new BooleanHolder();
        ErrorCode state = handleHoldDate(holdIndH);
        if (state != ErrorCode.successCN) {
            oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
            return ErrorCode.errorCN;
        }

        if (holdIndH.value == true)
            return ErrorCode.successCN;


        returnStatus = super.run(oCompleteActivity, oCompletionStatus);

        // Only errorCN stops this step; any other result still leads to sync completion, and the
        // sync result replaces the return status.
        if (returnStatus != ErrorCode.errorCN)
            returnStatus = ActivityServicesImpl.getInst().completeAllSyncActivities(this);


        return returnStatus;
    }

    /**
     * A hold date is computed only when the order action exists and no order action under the same
     * order has a work order id; the first one found stops the search. Both the auto-launch
     * registration and the semi-final marking must succeed, or errorCN is returned with the hold
     * indicator already true.
     */
    public ErrorCode handleHoldDate(BooleanHolder o_holdIndH) {
        // Reset first, so every path that does not hold reports false.
        o_holdIndH.value = Boolean.valueOf(false);
        DateHolder holdUntilDateH = new DateHolder();

        OmOrderAction orderAction = getorderActionRef();
        if (orderAction != null) {
            OmOrderImpl order = (OmOrderImpl) orderAction.getorder();
            boolean isWithWorkOrder = false;
            List<OmOrderActionImpl> omOrderActionList = order.getChildProcessObjects();
            for (OmOrderActionImpl orderActions : omOrderActionList) {
                if (orderActions.getWorkOrderId()!=null){
                    isWithWorkOrder = true;
                    break;
                }

            }

            if (isWithWorkOrder == false) {
                if (calcHoldUntilDate(holdUntilDateH) != ErrorCode.successCN)
                    return ErrorCode.errorCN;
            }

        }

        // The value is null when there is no order action, when a work order exists, or when
        // calcHoldUntilDate leaves it unset; in each case there is no hold.
        if (holdUntilDateH.value == null)
            return ErrorCode.successCN;

        DateHolder currentDateH = new DateHolder();
        DateTime.getCurrentDate(currentDateH);
        Date currentDate1 = currentDateH.value;
        Date holdUntilDate = holdUntilDateH.value;
        // Holds only when the current date is strictly before the hold date; an equal or past date
        // lets processing continue.
        if (currentDate1.compareTo(holdUntilDate) < 0) {
            o_holdIndH.value = Boolean.valueOf(true);
            // The hold date is stored on the assignment before the auto-launch request is
            // registered.
            getassignmentRef().setHoldUntilDateVal(holdUntilDate);

            if (registerToAutoLaunch(holdUntilDate) != ErrorCode.successCN)
                return ErrorCode.errorCN;

            if (markAsSemiFinal() != ErrorCode.successCN)
                return ErrorCode.errorCN;

        }
        return ErrorCode.successCN;
    }

    @Override
    public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH) {
        ApItemHolder mainItemH = new ApItemHolder();
        getProduct(mainItemH);
        if ((mainItemH.value != null) && (mainItemH.value.getprovisioningDate() != null)) {
            if (Initializer.isWaitUntilBillingDate()) {
                Date billingDate = BillingHooks.getInstance().getBillingDate(getorderActionRef());
                if (billingDate.compareTo(DateTime.getDate()) >= 0) {
                    // Cloned so the holder does not share the Date instance returned by the
                    // billing hook.
                    o_holdUntilDateH.value = (Date) billingDate.clone();
                }

            }

            return ErrorCode.successCN;
        }

        // Assumes the service required date is set, since clone is called on it directly.
        o_holdUntilDateH.value = (Date) getorderActionRef().getServiceRequiredDateVal().clone();
        Calendar c = Calendar.getInstance();
        c.setTime(o_holdUntilDateH.value);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and they are
        // cleared in the default time zone.
        c.set(11, 0);
        c.set(12, 0);
        c.set(13, 0);
        c.set(14, 0);
        o_holdUntilDateH.value = c.getTime();
        return ErrorCode.successCN;
    }

    /**
     * Fails only when AutoLaunch returns no FutureRequest; the operation code and step instance id
     * identify the step to relaunch.
     */
    public ErrorCode registerToAutoLaunch(Date i_holdUntilDate) {
        FutureRequest futureRequest = AutoLaunch.registerRequest(i_holdUntilDate, operationCodeCN, getStepInstanceIdVal());
        if (futureRequest == null) {
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    /**
     * Marks the order action as neither amendable nor cancellable by setting both flags to NA.
     */
    protected void setPONR() {
        OmOrderAction oa = getOrderAction();
        oa.setAmendAllowedIndVal(AmendAllowedTP.NA);
        oa.setCancelAllowedVal(CancelAllowedTP.NA);
    }

    @Override
    protected ErrorCode invokeInterface() {
        ErrorCode errorCode = ErrorCode.successCN;

        errorCode = super.invokeInterface();
        return errorCode;
    }

    @Override
    protected List<SubscribeInput> createSubscribeMessages() {
        return super.createSubscribeMessages();
    }

    /**
     * Returns one main item per relevant order action, in the same order as getRelevantOAs.
     */
    protected List<ApItem> getRelevantMainItems() {
        List<ApItem> relevantMainItems = new ArrayList<ApItem>();
        List<OmOrderAction> relevantOAs = getRelevantOAs();
        for (OmOrderAction currentOrderAction : relevantOAs) {
            relevantMainItems.add(currentOrderAction.getAPITEM_RELVal().getMainItem());
        }
        return relevantMainItems;
    }

    /**
     * The subscription is correlated by the item's order action id and sent by this step instance
     * in the Sender role.
     */
    public SubscribeInput createAndInitSubscribeMessageInput(ApItem apItem) {
        SubscribeInput subscInput = (SubscribeInput) Factory.CreateAnon(SubscribeInput.class);

        subscInput.setCorrelationId(apItem.getOrderActionIdVal());
        subscInput.setSenderId(getStepInstanceIdVal());

        subscInput.setRole(SubsriptionRole.Sender);
        return subscInput;
    }

    @Override
    public String getMessageType() {
        return super.getMessageType();
    }

    @Override
    public String calculateCriteria(ProcessObject processObject) {
        OmOrderAction orderAction = (OmOrderAction) processObject;
        if (((OmOrderActionImpl) orderAction).isBAFIProduct()) {
            String criteria = null;
            if (Criteria.includeOrderId)

                criteria = Utils.strCast(orderAction.getorder().getorderUnitId()) + "%" + criteriaForBafi;
            else
                criteria = criteriaForBafi;
            return criteria;
        } else if (((OmOrderActionImpl) orderAction).isMoveOrder()) {
            String criteria = null;
            boolean isProvReq = orderAction.getAPITEM_RELVal().getProductDefinition().getIsProvisioningRequiredVal();
            if (Criteria.includeOrderId)
                criteria = ApFilter.boolToString(isProvReq) + "%" + Utils.strCast(orderAction.getorder().getorderUnitId());
            else

                criteria = ApFilter.boolToString(isProvReq);
            return criteria;

        } else {
            return super.calculateCriteria(processObject);
        }
    }

    @Override
    public String calculateDeliveryGroupCriteria(ProcessObject processObject) {
        OmOrderAction orderAction = (OmOrderAction) processObject;
        if (((OmOrderActionImpl) orderAction).isWireless()) {
            return orderAction.getorderUnitId();
        } else if (((OmOrderActionImpl) orderAction).isMoveOrder())
            return Utils.strCast(orderAction.getorder().getorderUnitId());
        else
            return super.calculateDeliveryGroupCriteria(processObject);
    }


    /**
     * Marks the sync step of each synchronized order action as Success and stops at the first
     * failure, leaving the earlier ones already marked. It then marks this activity Success and
     * completes all synchronized activities. Any exception is pushed onto the session message
     * stack as errorCN.
     */
    protected ErrorCode completeActivityAndOAs() {
        try {
            List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
            ErrorCode status = ErrorCode.successCN;
            Iterator itr = mSyncOaList.iterator();
            while (itr.hasNext()) {
                OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
                status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
                if (status != ErrorCode.successCN) {
                    return status;
                }
            }

            setActivityCompletionStatus(ActivityCompletionStatusTP.Success,
                    (OmsBpaStepInst) (Object) getStepInstance(true));
            status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
            if (status != ErrorCode.successCN) {
                return status;
            }
            
            return status;
            } catch (Exception e) {
                IlMessage msg = new IlMessage(1000394, "eeeeeee", e, true);
                (IlSession.getSession()).getMessageStack().push(msg);
                return ErrorCode.errorCN;
        }
        
    }

    /**
     * Calls the inherited run directly, which skips the hold check in this class's run. The
     * results left in the local holders are discarded. On failure, an assignment still in state SF
     * is returned to AC.
     */
    public ErrorCode resumeAfterHold() {
        BooleanHolder oCompleteActivity = new BooleanHolder();
        ActivityCompletionStatusHolder oCompletionStatus = new ActivityCompletionStatusHolder();
        ErrorCode oReturnStatus = super.run(oCompleteActivity, oCompletionStatus);

        if (oReturnStatus == ErrorCode.successCN)
            complete(ActivityCompletionStatusTP.Success);
        else if (AssignmentStateImplTP.SF.getCode().equals(getAssignmentState().getCode()))
            setAssignmentState(AssignmentStateImplTP.AC);

        return oReturnStatus;
    }

    /**
     * Errors from setrulesAllowed are pushed onto the session message stack instead of being
     * thrown.
     */
    public void setRulesAllowedVal(boolean newVal) {
        try {
            setrulesAllowed(newVal);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            (IlSession.getSession()).getMessageStack().push(msg);
        }
    }

    @Override
    public ErrorCode setRulesAttributeHook() {
        ErrorCode status;

        status = callSuper();
        if (ErrorCode.successCN != status)
            return status;

        List<AssociationTypeTP.AssociationType> associationTypes = new TypedList(AssociationTypeTP.AssociationType.class);
        associationTypes.add(AssociationTypeTP.CN);
        setassociationTypes(associationTypes);

        List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = new TypedList(CatalogItemTypeTP.CatalogItemType.class);
        catalogItemsType.add(CatalogItemTypeTP.CO);
        catalogItemsType.add(CatalogItemTypeTP.CC);
        catalogItemsType.add(CatalogItemTypeTP.PP);
        setItemTypesVal(catalogItemsType);

        return status;
    }

    /**
     * Gives setRulesAttributeHook access to the inherited hook.
     */
    public ErrorCode callSuper() {
        return super.setRulesAttributeHook();
    }

    /**
     * Order actions whose parent relation is CA are skipped. For every other one, the first pass
     * flags a CH on catalog item 23118751 separately from other changes, where any non-null action
     * other than CH or NE counts as another change. If that item is the only change, the whole
     * product diff is made irrelevant. If other changes exist too, that item's CH is turned into
     * NE with diff action 0, so only the other changes remain. Assumes productsConfigurationDiff
     * has an entry for each such order action.
     */
    public void checkAndRemoveALaCarteChangeOnly(){

        for (OmOrderAction oa: relevantOAs) {

            if (oa.getParentRelationVal()==OrderActionParentRelationTP.CA) continue;

            ProductDiff productDiff = (ProductDiff) productsConfigurationDiff.get(oa);
            Map<String, ItemDiff> map = productDiff.getConfigurationMap();

            boolean isOnlyPCComponentChange = false;
            boolean otherChanges = false;

            for (String key : map.keySet()) {
                ItemDiff item = map.get(key);

                if ((item.getConvertedDiffAction() != null) &&
                        (item.getConvertedDiffAction().equals ("CH"))) {
                    if (item.getm_sourceItem().getCatalogItemIdVal().equals("23118751")) // check difference only in PC component
                    {
                        isOnlyPCComponentChange = true;
                    } else {
                        otherChanges = true;
                    }
                    continue;
                } else if (((item.getConvertedDiffAction() != null) &&
                        (item.getConvertedDiffAction().equals ("CH")==false && (item.getConvertedDiffAction().equals ("NE")==false )))) {
                    otherChanges = true;
                }
            }

            for (String key : map.keySet()) {
                ItemDiff item = map.get(key);

                if (isOnlyPCComponentChange && (!otherChanges)) {
                    productDiff.setRelevant(false);
                    break;
                } else if (isOnlyPCComponentChange && otherChanges &&
                        (item.getm_sourceItem().getCatalogItemIdVal().equals("23118751")) &&
                        (item.getConvertedDiffAction() != null) &&
                        (item.getConvertedDiffAction().equals ("CH"))) {
                    item.setConvertedDiffAction("NE");
                    item.setDiffAction(0);
                }
            }
        }
    }

    @Override
    protected void updateProducts() {
        super.updateProducts();
        checkAndRemoveALaCarteChangeOnly();
    }
}
