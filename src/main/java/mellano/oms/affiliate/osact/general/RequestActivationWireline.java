/*
 * Runs a wireline activation step that is switched on only when the config value "isToCallSOM" is
 * "Y". When it is off, the activity completes at once with success. When it is on, handleHoldDate
 * first checks whether activation must wait. If it must, the hold date is saved on the assignment,
 * a future auto-launch request is registered and the step is marked semi-final. Otherwise the
 * inherited fulfillment run goes ahead, followed by completion of all sync activities.
 * invokeInterface uses the same switch, and createSubscribeMessages builds one subscription input
 * per main item of the relevant order actions.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AmendAllowedTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.Initializer;
import mellano.oms.osact.general.RequestOrderFulfillment;
import mellano.oms.oshooks.BillingHooks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class RequestActivationWireline extends RequestOrderFulfillment {


    /**
     * operationCode
     */
    public static final String operationCodeCN = "REACT";
    /**
     * Error message for same delivery Group
     */
    private static final String errorDeliveryGroupIsNotSame = "DeliveryGroup of OA's should be same";
    /**
     * primary key attribute
     */
    public static final String atch$RequestActivationWireline$PrimaryKey = "ObjName";
    /**
     * Message type that getMessageType returns and that is set on every SubscribeInput built here.
     */
    public static final String msgTypeCN = "RequestActivationWirelineMessage";



    /**
     * find
     *
     * @param pk
     * @return
     */
    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(RequestActivationWireline.class, pk);
    }


    /**
     * create
     *
     * @param pk
     * @return
     * @throws DataManagerException
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(RequestActivationWireline.class, pk);

    }


    /**
     * run
     *
     * @param step
     */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);

    }


    /**
     * run
     *
     * @param oCompleteActivity - Indicated if the activity is to be completed on exit from the method
     * @param oCompletionStatus - Activity completion status
     * @return - The result of an operation success/failure (error) in the evolevant oCompleteStatus
     */
    @Override
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {

        // The config is read on each call, and only the exact value "Y" enables processing; null,
        // empty or any other value takes the else branch.
        String isToCallSOM = ConfigItemServicesAffiliate.getConfigValueByName("isToCallSOM");
        //Allow the functionality to enable/disable this process - enabled only when isToCallSOM is "Y".
        if (!Utils.isNullOrEmpty(isToCallSOM) && "Y".equals(isToCallSOM)) {
            BooleanHolder holdIndH = new BooleanHolder();
            // When hold handling fails, the status is set to Failure and errorCN is returned
            // without calling super.run.
            if (handleHoldDate(holdIndH) != ErrorCode.successCN) {
                oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
                return ErrorCode.errorCN;
            } else {
                // While held, the method returns success without setting oCompleteActivity, so the
                // activity is not completed here and relies on the registered auto-launch request.
                if (holdIndH.value) {
                    return ErrorCode.successCN;
                } else {
                    ErrorCode returnStatus = super.run(oCompleteActivity, oCompletionStatus);
                    // Sync activities are completed only when super.run did not return errorCN,
                    // and their result replaces super's return code.
                    if (returnStatus != ErrorCode.errorCN) {
                        returnStatus = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
                    }
                    return returnStatus;
                }
            }

        } else {
            // With the process disabled, the activity is marked complete and successful without
            // any hold check or interface call.
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
            return ErrorCode.successCN;
        }
    }

    /**
     * handleHoldDate
     *
     * @param o_holdIndH
     * @return
     */
    public ErrorCode handleHoldDate(BooleanHolder o_holdIndH) {
        ErrorCode rc = ErrorCode.successCN;
        // Reset first so that every early return leaves the caller with "not held".
        o_holdIndH.value = false;

        DateHolder holdUntilDateH = new DateHolder();

        OmOrderAction orderAction = this.getorderActionRef();
        // With no order action, holdUntilDateH stays null and the method returns success without a
        // hold.
        if (orderAction != null) {
            OmOrderImpl order = (OmOrderImpl) orderAction.getorder();
            List<OmOrderActionImpl> omOrderActionList = order.getChildProcessObjects();
            boolean isWithWorkOrder = false;
            // If any child order action of the order carries a work order id, no hold date is
            // calculated, so the step never waits.
            for (OmOrderActionImpl orderActions : omOrderActionList) {
                if (orderActions.getWorkOrderId() != null) {
                    isWithWorkOrder = true;
                    break;
                }
            }

            if (!isWithWorkOrder) {

                rc = calcHoldUntilDate(holdUntilDateH);
                if (rc != ErrorCode.successCN) {
                    return ErrorCode.errorCN;
                }
            }
        }

        // The date is null when a work order exists, when there is no order action, or when
        // calcHoldUntilDate leaves it unset.
        if (holdUntilDateH.value == null) {
            return ErrorCode.successCN;
        }

        DateHolder currentDateH = new DateHolder();
        DateTime.getCurrentDate(currentDateH);
        Date currentDate = currentDateH.value;
        Date holdUntilDate = holdUntilDateH.value;
        // The hold applies only when now is strictly before the hold date. For example, a hold
        // date of 00:00 today compared with a current time of 09:00 today gives a non-negative
        // result, so there is no hold.
        if (currentDate.compareTo(holdUntilDate) < 0) {
            o_holdIndH.value = true;
            // The hold date is stored, then the auto-launch request is registered, then the step
            // is marked semi-final; if either later step fails, errorCN is returned.
            this.getassignmentRef().setHoldUntilDateVal(holdUntilDate);

            rc = registerToAutoLaunch(holdUntilDate);
            if (rc != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }

            rc = this.markAsSemiFinal();
            if (rc != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * method that calculates the Hold Until Date
     *
     * @param o_holdUntilDateH -
     * @return error data if not successful.
     */
    public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH) {

        ApItemHolder mainItemH = new ApItemHolder();
        getProduct(mainItemH);

        // Used when there is no main item or it has no provisioning date: the hold date becomes
        // the service required date at midnight in the default time zone. For example, 14:30 on a
        // day becomes 00:00 that day, so activation proceeds from that day onward.
        if ((mainItemH.value == null) ||
                (mainItemH.value.getprovisioningDate() == null)) {
            // The clone keeps the Calendar work from acting on the order action's own Date object.
            o_holdUntilDateH.value = (Date) this.getorderActionRef().getServiceRequiredDateVal().clone();

            //set time in the service required date to 00:00:00
            Calendar c = Calendar.getInstance();
            c.setTime(o_holdUntilDateH.value);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            o_holdUntilDateH.value = c.getTime();

        } else if (Initializer.isWaitUntilBillingDate()) {
            BillingHooks billingHooks = BillingHooks.getInstance();
            Date billingDate = billingHooks.getBillingDate(this.getorderActionRef());

            if (billingDate.compareTo(DateTime.getDate()) >= 0) {
                o_holdUntilDateH.value = (Date) billingDate.clone();

            }
        }
        // Always returns success, so handleHoldDate's error branch for this call is never taken by
        // this code.
        return ErrorCode.successCN;
    }

    /**
     * method that set the OA to pending date.
     *
     * @return error data if not successful.
     */
    public ErrorCode registerToAutoLaunch(Date i_holdUntilDate) {
        // Registers a future request for the hold date, keyed by the REACT code and this step
        // instance id; a null result counts as failure.
        FutureRequest futureRequest = AutoLaunch.registerRequest(i_holdUntilDate,
                operationCodeCN,
                this.getStepInstanceIdVal());

        if (futureRequest == null) {
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    /**
     * Method description: Set 'Amend allowed Ind' and Cancel allowed to PONR
     */
    protected void setPONR() {
        OmOrderAction oa = getOrderAction();
        // The amend and cancel indicators are both set to NA on the order action.
        oa.setAmendAllowedIndVal(AmendAllowedTP.NA);
        oa.setCancelAllowedVal(CancelAllowedTP.NA);
    }


    @Override
    protected ErrorCode invokeInterface() {
        // Uses the same switch as run; when it is off, no interface call is made and success is
        // returned.
        String isToCallSOM = ConfigItemServicesAffiliate.getConfigValueByName("isToCallSOM");
        //Allow the functionality to enable/disable this process - enabled only when isToCallSOM is "Y".
        if (!Utils.isNullOrEmpty(isToCallSOM) && "Y".equals(isToCallSOM)) {
            return super.invokeInterface();
        } else {
            return ErrorCode.successCN;
        }
    }

    /**
     * method description: collect relevant OAs and and create SubscribeInput
     *
     * @return
     */
    @Override
    protected List<SubscribeInput> createSubscribeMessages() {
        List<SubscribeInput> SubscribeInputList = new ArrayList<SubscribeInput>();
        SubscribeInput subscInput;
        List<ApItem> apItems = getRelevantMainItems();
        // if there are no items return the empty list
        if (apItems.isEmpty() || apItems == null) {
            return SubscribeInputList;
        }
        // One SubscribeInput is built per main item, in the order the items are returned, and each
        // is tagged with this step's message type.
        for (ApItem currentApItem : apItems) {
            subscInput = createAndInitSubscribeMessageInput(currentApItem);
            subscInput.setMsgType(getMessageType());
            SubscribeInputList.add(subscInput);
        }
        return SubscribeInputList;
    }

    /**
     * method description: collect the main items of the relevant OAs
     *
     * @return List of APItem's
     */
    protected List<ApItem> getRelevantMainItems() {
        List<ApItem> relevantMainItems = new ArrayList<ApItem>();
        // One main item is added per relevant order action, and duplicates are kept.
        List<OmOrderAction> relevantOAs = getRelevantOAs();
        for (OmOrderAction currentOrderAction : relevantOAs) {
            relevantMainItems.add(currentOrderAction.getAPITEM_RELVal().getMainItem());
        }
        return relevantMainItems;
    }

    /**
     * method description: Create and initialize SubscribeInput
     *
     * @param apItem
     * @return Subscribe input
     */
    public SubscribeInput createAndInitSubscribeMessageInput(ApItem apItem) {
        SubscribeInput subscInput = (SubscribeInput) Factory.CreateAnon(SubscribeInput.class);
        // The correlation id is the item's order action id, and the sender id is this step
        // instance, with the role set to Sender.
        subscInput.setCorrelationId(apItem.getOrderActionIdVal());
        subscInput.setSenderId(getStepInstanceIdVal());
        subscInput.setRole(SubsriptionRole.Sender);
        return subscInput;
    }


    @Override
    public String getMessageType() {
        return msgTypeCN;
    }

}
