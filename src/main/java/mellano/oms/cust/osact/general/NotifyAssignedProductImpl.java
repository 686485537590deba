/*
 * Notifies CRM of the product assigned by an order action, as an order-management activity step,
 * and then may re-notify the product's previous version, send a move-address request and notify
 * CPE. run decides whether the subscriber notification is needed from the order action type, the
 * move date type and whether a BCB product remains for the customer. Every CRM notification goes
 * through invokeWithCustomerLock, which holds a write lock on the customer when it can get one.
 * Failures push an IlMessage on the session message stack, and logException turns the top message
 * into the activity failure. The move-address path keeps its request and reply in instance fields,
 * so prepareRequestForMoveAddress must run before the CRM call that reads crmRequest.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.ListSet;
import mellano.epi.util.MessageStack;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.aif.consumer.MoveAddressRequest;
import mellano.oms.affiliate.aif.consumer.MoveAddressResponse;
import mellano.oms.affiliate.aif.consumer.RequestAddressEntity;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.infra.MoveUpdateBillAddress;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.exceptions.OmsDataNotFoundException;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.osact.general.NotifyAssignedProduct;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.ContactHolder;
import mellano.oms.osmediation.OmsCrmInterface;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Activity: Notify Assigned Product.
 * 
 * Execute the method call mellano.oms.osmediation.OmsCrmInterface
 * .notifyAssignedProduct()
 * 
 */
public abstract class NotifyAssignedProductImpl extends NotifyAssignedProduct {

    public static final String atch$NotifyAssignedProductImpl$PrimaryKey = "ObjName";

    /**
     * Request built by prepareRequestForMoveAddress and sent by moveAddressNotification; it is
     * replaced on each build.
     */
    MoveAddressRequest crmRequest;

    /**
     * Reply taken from the response holder after the moveAddress call; only its status code is
     * checked.
     */
    MoveAddressResponse crmResponse;

    private static Log log = LogManagerFactory.get().find(NotifyAssignedProductImpl.class);

    /**
     * Looks up a persisted instance of this activity class through the data manager by its primary
     * key value.
     */
    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyAssignedProductImpl.class, pk);
    }

    /**
     * Creates a new persisted instance under the given key; data manager failures propagate as
     * DataManagerException.
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(NotifyAssignedProductImpl.class, pk);
    }

    /**
     * Runs the activity. It may send the CRM subscriber notification and then the previous-version
     * notifications, unless a retry is still pending. It then runs the move-address notification
     * for PV actions and the CPE notification. Each later step runs only while errorCode is still
     * success. The completion holders are set only when the end result is success, so on failure
     * the activity stays open.
     */
    public ErrorCode run(BooleanHolder oCompleteActivity,
            ActivityCompletionStatusHolder oCompletionStatus) {

        ErrorCode errorCode = ErrorCode.successCN;
        // Get the OnlineOrderAction Object for this activity
        OmOrderAction orderAction = getorderActionRef();

        ApItem mainItem = orderAction.getAPITEM_REL();
        ApItem apItem = orderAction.getAPITEM_RELVal();
        boolean updateSubscriber = true;
        boolean isRetryRequired = false;
        // The action type code is compared below with the ActionTypeTP codes to choose which
        // branches apply.
        String orderActionType = orderAction.getOrderTypeNameVal().getCode();
        // On re-execution, skip the notification if this activity is still pending a retry.
        Iterator iter;
        Assignment assg;
        Class clazz = NotifyAssignedProduct.class;
        // On a first-time run the scan is skipped and isRetryRequired stays false. On later runs,
        // any assignment of this step that has a retry policy and is not in state CO skips the
        // whole CRM and previous-version block. The move-address and CPE steps below still run.
        if (ExecutionMode.firstTimeCN != getActivityExecutionMode()) {
            iter = ((OmOrderActionImpl) orderAction).getAllOA_Assignments().iterator();
            while (iter.hasNext()) {
                assg = (Assignment) iter.next();
                if (clazz.getName().equals(assg.getStepImplementationFunction())) {
                    if (assg.getRetryPolicy() != null &&
                    // After activity was closed it is not re run.
                            assg.getAssignmentState() != AssignmentStateTP.CO) {
                        isRetryRequired = true;
                        break;
                    }

                }
            }
        }
        // Defaults: updateSubscriber starts true and is only cleared by the migrate-subscriber,
        // BCB change-of-ownership and BCB CH/SU/RS branches.
        if (isRetryRequired == false) {
            List<MoveUpdateBillAddress> getAllAddDetailsForOrder = new ArrayList<MoveUpdateBillAddress>();
            MoveDateType moveDateType = null;
            try {
                // For a provide-part-of-move action the subscriber is notified either way. A
                // same-date move only confirms updateSubscriber. A move on different dates also
                // collects the order's move address records, but only when isToAddIDsToCurrentOA
                // picks this action.
                if ((OaNameGroup.getInstance()).isProvidePartOfMoveOA(orderAction
                        .getOrderTypeNameVal())) {
                    moveDateType = BillingHooks.getMoveType(apItem, MoveDirection.MovedTo);
                    if (moveDateType == MoveDateType.MoveOnTheSameDate) {
                        updateSubscriber = true;
                    } else {
                        if (isToAddIDsToCurrentOA(orderAction) == true) {
                            List<MoveUpdateBillAddress> tempAllAddDetailsForOrder = getAllAddressDetailsForMove(orderAction
                                    .getorder().getorderUnitId());
                            if (tempAllAddDetailsForOrder != null) {
                                // add all to the main list
                                getAllAddDetailsForOrder.addAll(tempAllAddDetailsForOrder);
                            }

                        }
                    }
                } else if (OaNameGroup.getInstance().isMigrateSubscriberOA(orderAction)) {
                    // A migrate-subscriber action skips its own notification, but
                    // notifyPreviousVersion below still runs.
                    updateSubscriber = false;
                }
            }
            catch (Exception e) {
                // Any exception from the move checks, including OmsDataNotFoundException for a
                // missing installation address, is reported as message 3009. The method then
                // returns an error before any CRM call.
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            // A main item with no primary identifier gets the MSISDN attribute as its identifier
            // before the notification reads it.
            if (Utils.isNullOrEmpty(mainItem.getprimaryIdentifierVal())) {
                mainItem.setprimaryIdentifierVal(mainItem.getAttribute("MSISDN"));
            }

            // BCB products override the earlier decision by action type. PR and PV always notify,
            // and CE notifies only if this is the customer's last BCB product. CH, SU and RS never
            // notify, and other types keep the value from above.
            if (BCBServices.isBCBproduct(mainItem)) {
                if (ActionTypeTP.PR.getCode().equals(orderActionType)
                        || ActionTypeTP.PV.getCode().equals(orderActionType)) {
                    updateSubscriber = true;
                } else if (ActionTypeTP.CE.getCode().equals(orderActionType)) {

                    String customerId = orderAction.getorder().getCustomerIdVal();
                    ErrorCodeHolder oStatusH = new ErrorCodeHolder();
                    // The partition key comes from the customer id, and the owned-product lookup
                    // at the maximum time uses it.
                    int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);

                    Set<ApItem> completeProductList = ApController.getProductsByCustomer(
                            customerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false,
                            partitionKey, oStatusH);

                    LinkedList<ApItem> filteredProductList = new LinkedList<ApItem>();

                    // A failed filter is returned as it is, without logException and without
                    // completing the activity.
                    ErrorCode status = BCBServices.filterProducts(orderAction.getorder(),
                            completeProductList, filteredProductList);
                    if (status != ErrorCode.successCN) {
                        return status;
                    }

                    // Example: if the filtered list holds BCB products A (this main item) and B, B
                    // makes the flag false and no notification is sent. If only A is a BCB
                    // product, the flag stays true.
                    boolean isLastBCBOfCBP = true;

                    // Check whether any other BCB product of the customer remains.
                    for (ApItem tempApItem : filteredProductList) {

                        if (BCBServices.isBCBproduct(tempApItem)
                                && !(tempApItem.getAPId().equals(mainItem.getAPId()))) {
                            // Not the last item.
                            isLastBCBOfCBP = false;
                            break;
                        }
                    }
                    if (isLastBCBOfCBP) {
                        updateSubscriber = true;
                    } else {
                        updateSubscriber = false;
                    }
                } else if (ActionTypeTP.CH.getCode().equals(orderActionType)
                        || ActionTypeTP.SU.getCode().equals(orderActionType)
                        || ActionTypeTP.RS.getCode().equals(orderActionType)) {
                    updateSubscriber = false;
                }
            }

            // The contact holder is filled by the CRM implementation's four-argument overload
            // inside invokeWithCustomerLock.
            if (updateSubscriber) {
                // Synchronize the contact id returned by the CRM notification
                ContactHolder contactH = new ContactHolder();
                errorCode = invokeWithCustomerLock(apItem, orderAction, contactH, apItem
                        .getCustomerIdVal());

                // on failure, logException takes the message raised by the
                // CRM interface and associates the error with this activity
                if (errorCode != ErrorCode.successCN) {
                    // On failure, logException pops the top message and raises the activity
                    // failure. The contact id is still copied below.
                    logException();
                }

                // A contact id returned by CRM is written onto the order when both the id and the
                // order exist, whether or not the notification succeeded.
                if (contactH.value != null) {
                    String contactID = contactH.value.getContactIdVal();
                    if (contactID != null) {
                        OmOrder order = orderAction.getorder();
                        if (order != null) {
                            order.setContactIdVal(contactID);
                        }
                    }
                }

            }

            // Previous versions are re-notified only when the subscriber notification succeeded or
            // was skipped.
            if (errorCode == ErrorCode.successCN) {
                errorCode = notifyPreviousVersion();
            }

        }
        // Move address notification
        if (errorCode == ErrorCode.successCN) {
            // Only PV actions send the move-address request, and this runs even when the retry
            // check skipped the block above.
            if (ActionTypeTP.PV.getCode().equals(orderActionType)) {
                errorCode = moveAddressNotification();
            }
        }

        // The config value is matched by substring. Example: with "CE,SU" and type "SU", contains
        // is true and CPE is not notified. An empty or missing value also skips notifyCPE.
        String notApplicableOAForNotifyCPE = ConfigItemServices
                .getConfigValueByName("NotApplicableOAForNotifyCPE");

        if ((errorCode == ErrorCode.successCN) && !StringUtil.isEmptyOrNull(notApplicableOAForNotifyCPE)) {
            if (!notApplicableOAForNotifyCPE.contains(orderActionType)) {
                errorCode = UtilsImpl.getInstance().notifyCPE(orderAction);
            }
        }
        if (errorCode == ErrorCode.successCN) {
            oCompleteActivity.value = true;
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        }
        return errorCode;
    }

    /**
     * Turns the most recent session message into the activity failure. It falls back to a fixed
     * text when the stack is missing, empty or holds a message without text.
     */
    protected void logException() {
        String msgText = null;
        log.error("Failed to invoke CreateOrUpdteSubscriptionHeader interface.");
        MessageStack msgStack = IlSession.getSession().getMessageStack();
        if (msgStack != null) {
            // pop removes the message, so its text is reported once, through the activity failure.
            IlMessage msg = (IlMessage) msgStack.pop();
            if (msg != null && !Utils.isNullOrEmpty(msg.getMsgText())) {
                msgText = msg.getMsgText();
            }
        }
        if (Utils.isNullOrEmpty(msgText)) {
            msgText = "Failed to invoke CreateOrUpdteSubscriptionHeader interface.";
        }
        createActivityFailedException(msgText);
    }

    /**
     * Decides whether this move-provide action is the one that gathers the order's move address
     * records. Sibling actions count when they are move-provide actions of the same order at the
     * same installation address with a subscriber id set, and their move is not on the same date.
     * A counted sibling with an earlier service required date makes the answer false; for a
     * non-amend current action, so does a counted sibling flagged as amend. Among actions with an
     * equal date, the answer is true only when this action has the lowest order unit id.
     */
    private boolean isToAddIDsToCurrentOA(OmOrderAction iOrderAction)
            throws OmsDataNotFoundException {
        ListSet setOAs = new TypedListSet(OmOrderAction.class);
        ListSetHolder setOAsH = new ListSetHolder(setOAs);
        // Fills the holder with every order action of the order, so the loop also sees the current
        // action and has to skip it by id.
        iOrderAction.getorder().getOMORDER_ACTION_CHILDsVal(false, setOAsH);
        setOAs = setOAsH.value;
        SortedSet<String> sameSRDDates = null;
        SortedSet<String> sameSRDDatesAmend = null;
        // add OA with same SRD
        // if at end of cycle, sameSRDDates.first() == currentOA key take first
        // to execute
        if (iOrderAction.isAmend() == (BooleanValTP._1)) {
            // if amend is checked, select the lowest OA id on the order
            sameSRDDatesAmend = new TreeSet<String>();
            // Each set is seeded with the current id so that first() can be compared with it at
            // the end. TreeSet<String> orders the ids as strings, so "1000" sorts before "999".
            sameSRDDatesAmend.add(iOrderAction.getOrderUnitIdVal());
        } else {
            sameSRDDates = new TreeSet<String>();
            sameSRDDates.add(iOrderAction.getOrderUnitIdVal());
        }
        String currOAAdd = iOrderAction.getAPITEM_RELVal().getInstallationAddressIdVal();
        // A missing installation address, on this action or on any sibling, pushes message 878 and
        // throws. run catches the exception as a 3009 failure.
        if (currOAAdd == null) {
            IlMessage msg = new IlMessage(878, Boolean.valueOf(true));
            IlSession.getSession().getMessageStack().push(msg);
            throw new OmsDataNotFoundException(msg);
        }
        Iterator<OmOrderAction> iter = setOAs.iterator();
        while (iter.hasNext()) {

            OmOrderAction oa = iter.next();
            String newOAAdd = oa.getAPITEM_RELVal().getInstallationAddressIdVal();

            if (newOAAdd == null) {
                IlMessage msg = new IlMessage(878, Boolean.valueOf(true));
                IlSession.getSession().getMessageStack().push(msg);
                throw new OmsDataNotFoundException(msg);
            }

            // Ignore the currently fulfilled order action. It is recognized by
            // its order unit id rather than by equals(), since on a retry of
            // this activity a different object with the same content may be
            // present.
            boolean isCurrentOrderActionIdSame = (UtilsImpl.getInstance().isEmpty(oa
                    .getorderUnitId())) ? false : oa.getorderUnitId().equals(
                    iOrderAction.getorderUnitId());
            // Only siblings that are move-provide actions, are not this action, share its
            // installation address, have a subscriber id and do not move on the same date take
            // part in the date comparison.
            if ((OaNameGroup.getInstance()).isProvidePartOfMoveOA(oa.getOrderTypeNameVal())
                    && !isCurrentOrderActionIdSame
                    && (currOAAdd.equals(newOAAdd) && isSubscriberIDRecievedFromCM(oa) && BillingHooks
                            .getMoveType(oa.getAPITEM_RELVal(), MoveDirection.MovedTo) != MoveDateType.MoveOnTheSameDate)) {
                Date currDate = iOrderAction.getServiceRequiredDateVal();
                Date newDate = oa.getServiceRequiredDateVal();
                // A non-amend current action records non-amend siblings with equal dates in
                // sameSRDDates. An amend current action compares only with amend siblings and
                // ignores non-amend ones.
                if (iOrderAction.isAmend() == (BooleanValTP._0)) {
                    // there is an OA not amend with a higher date or a
                    // later
                    // amend OA
                    if (currDate.after(newDate) || oa.isAmend() == (BooleanValTP.TRUE)) {
                        return false;
                    } else if (currDate.equals(newDate)) {
                        sameSRDDates.add(oa.getorderUnitId());
                    }
                } else if (oa.isAmend() == (BooleanValTP._1)) {
                    // if there is an OA amend, with a higher date
                    if (currDate.after(newDate)) {
                        return false;
                    } else if (currDate.equals(newDate)) {
                        sameSRDDatesAmend.add(oa.getorderUnitId());
                    }
                }
            }
        }// while
        // Example: current id "105" with an equal-date sibling "103" gives the set {"103","105"}.
        // first() is "103", so both checks fail and the method returns false.
        if (sameSRDDatesAmend != null && (sameSRDDatesAmend.first().equals(iOrderAction.getOrderUnitIdVal()))) {
            // return true if there is no other OA in amend with same date
            return true;
        }
        if (sameSRDDates != null && (sameSRDDatesAmend == null)
                && (sameSRDDates.first().equals(iOrderAction.getOrderUnitIdVal()))) {
            // return true if there is no other OA in not amend with same date
            return true;
        }

        return false;

    }

    /**
     * Get address details.
     * 
     * @param orderID order id
     */
    public static List<MoveUpdateBillAddress> getAllAddressDetailsForMove(String orderID) {
        // Resolves the mOrderID attribute of MoveUpdateBillAddress for the single-attribute query.
        Attribute _mOrderID = Utils.requireAttribute(MoveUpdateBillAddress.class, "mOrderID");

        List<MoveUpdateBillAddress> getAllAddDetailsForOrder = new ArrayList<MoveUpdateBillAddress>();

        IlQuery.getEntityBySingleAttr(MoveUpdateBillAddress.class, _mOrderID, orderID,
                getAllAddDetailsForOrder);

        // Holds every MoveUpdateBillAddress whose mOrderID equals orderID, or is empty when none
        // match.
        return getAllAddDetailsForOrder;
    }

    /**
     * True only when the main item of the given action has a non-null, non-empty subscriber id.
     */
    public boolean isSubscriberIDRecievedFromCM(OmOrderAction oa) {
        ApItem mainItem = ApController.getMainItem(oa);
        String subscriberID = mainItem.getsubscriberIDVal();
        return (subscriberID != null && !"".equals(subscriberID)) ? true : false;
    }

    /**
     * Re-notify the previous version of the ApTech to CRM.
     * 
     * @return error code
     */
    protected ErrorCode notifyPreviousVersionForChangeOwnership() {
        // Sends CRM the previous version of the product for change-of-ownership actions only;
        // other action types return success. The previous version is sent with its own order
        // action and customer id, without a contact holder.
        try {
            ErrorCode errorCode = ErrorCode.successCN;
            // Get the OnlineOrderAction Object for this activity
            OmOrderAction orderAction = getorderActionRef();
            ApItem apItem = orderAction.getAPITEM_RELVal();

            if (OmHooks.isChangeOwnershipOaType(orderAction.getOrderTypeNameVal())) {
                // The ApContext user is set only for this call. The catch block resets it as well,
                // so an exception does not leave it set.
                ApContext.setUser("NotifyAssignedProduct.notifyPreviousVersionForChangeOwnership");
                ApTech previousMainItem = (ApTech) apItem.getPreviousVersion();
                if (previousMainItem != null) {
                    errorCode = invokeWithCustomerLock(previousMainItem, previousMainItem
                            .getOrderActionVal(), null, previousMainItem.getCustomerIdVal());
                } else {
                    // A change-of-ownership action whose product has no previous version counts as
                    // a failure.
                    errorCode = ErrorCode.errorCN;
                }
                ApContext.resetUser();
            }
            return errorCode;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            ApContext.resetUser();
            return ErrorCode.errorCN;
        }
    }

    /**
     * Sends the CRM notification while holding a write lock on the customer's ABPCustomerLock,
     * waiting up to the configured customer lock timeout. A non-null contact holder selects the
     * implementation overload that fills the contact; a null holder uses the plain interface call.
     * The result of the CRM call is returned.
     */
    private ErrorCode invokeWithCustomerLock(ApItem apItem, OmOrderAction orderAction,
            ContactHolder contactH, String customerId) {
        // CRM Synchronization
        ErrorCode errorCode;
        // The lock object is fetched or created in memory per customer id, so notifications for
        // the same customer serialize on it.
        ABPCustomerLock customerLock = (ABPCustomerLock) Factory.GetOrCreateMem(
                ABPCustomerLock.class, customerId);
        LockManager lm = LockManagerFactory.get();
        EpiSessionContext session = EpiSessionContext.getCurrentSession();
        boolean customerLockHasBeenLocked = false;
        try {
            lm.lock(session, customerLock, LockType.writeCN, ABPServices
                    .getcustomerLockTimeOutMilliSecs());
            customerLockHasBeenLocked = true;
            if (contactH != null) {
                errorCode = ((OmsCrmInterfaceImpl) OmsCrmInterface.getOmsCrmInstance())
                        .notifyAssignedProduct(apItem, orderAction, contactH, null);
            } else {
                errorCode = OmsCrmInterface.getOmsCrmInstance().notifyAssignedProduct(apItem,
                        orderAction);
            }

        } // acquire lock
        catch (LockException e) {
            // If the lock cannot be taken, the notification is still sent without the lock, with
            // the same choice of overload.
            if (contactH != null) {
                errorCode = ((OmsCrmInterfaceImpl) OmsCrmInterface.getOmsCrmInstance())
                        .notifyAssignedProduct(apItem, orderAction, contactH, null);
            } else {
                errorCode = OmsCrmInterface.getOmsCrmInstance().notifyAssignedProduct(apItem,
                        orderAction);
            }
        } finally {
            // release lock
            if (customerLockHasBeenLocked
                    && lm.isOwner(session, customerLock, LockType.writeCN)) {
                // The lock is released only if this call took it and the session still owns it. A
                // lock failure therefore never leads to an unlock.
                customerLockHasBeenLocked = false;
                lm.unlock(session, customerLock, LockType.writeCN);
            }
        }
        return errorCode;
    }

    /**
     * Runs the change-of-ownership re-notification first and stops at its failure. Otherwise it
     * runs the migration re-notification. Each failure goes through logException before its code
     * is returned.
     */
    protected ErrorCode notifyPreviousVersion() {
        ErrorCode errorCode = notifyPreviousVersionForChangeOwnership();
        if (errorCode != ErrorCode.successCN) {
            logException();
            return errorCode;
        }
        errorCode = notifyPreviousVersionForMigration();
        if (errorCode != ErrorCode.successCN) {
            logException();
        }
        return errorCode;
    }

    /**
     * Re-notify the previous version of the ApTech to CRM.
     * 
     * @return error code
     */
    protected ErrorCode notifyPreviousVersionForMigration() {
        // Same flow as the change-of-ownership variant, but it applies when ActivityServicesImpl
        // reports a migration from prepaid to non-prepaid or from non-prepaid to prepaid.
        try {
            ErrorCode errorCode = ErrorCode.successCN;
            // Get the OnlineOrderAction Object for this activity
            OmOrderActionImpl orderAction = (OmOrderActionImpl) getorderActionRef();
            ApItem apItem = orderAction.getAPITEM_RELVal();
            if (ActivityServicesImpl.getInst().isMigrateFromPrepaidToNonPrepaid(orderAction)
                    || ActivityServicesImpl.getInst().isMigrateFromNonPrepaidToPrepaid(orderAction)) {
                ApContext.setUser("NotifyAssignedProduct.notifyPreviousVersionForMigration");
                ApTech previousMainItem = (ApTech) apItem.getPreviousVersion();
                if (previousMainItem != null) {
                    errorCode = invokeWithCustomerLock(previousMainItem, previousMainItem
                            .getOrderActionVal(), null, previousMainItem.getCustomerIdVal());
                } else {
                    errorCode = ErrorCode.errorCN;
                }
                ApContext.resetUser();
            }
            return errorCode;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            ApContext.resetUser();
            return ErrorCode.errorCN;
        }
    }

    /**
     * Builds crmRequest, sends it through the CRM moveAddress call and keeps the reply in
     * crmResponse. Success requires a status code of exactly "0" in the reply, and then the call's
     * own status is returned. Any exception is reported as message 3009.
     */
    protected ErrorCode moveAddressNotification() {

        try {
            ErrorCode status = ErrorCode.successCN;
            prepareRequestForMoveAddress();
            AnyObjectHolder responseHolder = new AnyObjectHolder();

            status = CrmInterfaceImpl.getCrmInstanceImpl().moveAddress(crmRequest, responseHolder);
            crmResponse = (MoveAddressResponse) responseHolder.getValue();
            // A missing, empty or non-"0" status code turns the result into an error even when the
            // call itself returned success.
            if (Utils.isNullOrEmpty(crmResponse.getStatusCodeX2())
                    || !"0".equals(crmResponse.getStatusCodeX2())) {
                status = ErrorCode.errorCN;
            }
            return status;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            ApContext.resetUser();
            return ErrorCode.errorCN;
        }

    }

    /**
     * Fills crmRequest from the action's product: its service id as the subscription, its customer
     * id, the BAN list, the action's account id and the update indicators. The product's
     * installation address id becomes the changed address.
     */
    public void prepareRequestForMoveAddress() {
        OmOrderActionImpl orderAction = (OmOrderActionImpl) getorderActionRef();
        ApItem apItem = orderAction.getAPITEM_RELVal();
        crmRequest = new MoveAddressRequest();
        RequestAddressEntity reqAddEntity = new RequestAddressEntity();
        reqAddEntity.setSubscriptionIdX2(apItem.getServiceIdVal());
        reqAddEntity.setCustomerIdX2(apItem.getCustomerIdVal());
        List<String> barList = buildBarList(orderAction);
        // The array is sized to the list, so toArray fills it and no new array is made.
        String[] barStringArray = new String[barList.size()];

        reqAddEntity.setBarIdX2(barList.toArray(barStringArray));
        reqAddEntity.setFinAccntIdX2(String.valueOf(orderAction.getAccountId()));
        crmRequest.setRequestAddressEntityX2(setAddressUpdateIndicator(reqAddEntity, orderAction));

        crmRequest.setChangedAddressIdX2(apItem.getInstallationAddressIdVal());

    }

    /**
     * Gathers the BANs of every payer of the product's active price plans. If the product is a
     * moved item with payers, the result is the main item's payer BANs in order, followed by the
     * price-plan BANs not already listed. Example: main payers [B1] and price-plan BANs [B1, B2,
     * B2] give [B1, B2]. With no moved-from item, or no main payers, the list is empty.
     */
    private List<String> buildBarList(OmOrderActionImpl oaImpl) {
        List<String> barList = new ArrayList<String>();
        List payerList = null;
        ApItem mainItem = oaImpl.getAPITEM_RELVal();
        ApItem movedFormItem = (ApItem) oaImpl.getAPITEM_RELVal().getService_Move()
                .getMovedFromItemVal();
        List<ApItem> allPP = oaImpl.getAPITEM_RELVal().getAllPricePlans(APStatusTP.AC);
        List<String> pricePlanBans = new ArrayList<String>();
        if (allPP != null) {
            ApPayerReference payer;
            List payers;
            for (ApItem sub : allPP) {
                if (sub != null) {
                    payers = sub.getPayers();
                    if (payers != null) {
                        Iterator itr = payers.iterator();
                        while (itr.hasNext()) {
                            payer = (ApPayerReference) itr.next();
                            if (payer != null) {
                                pricePlanBans.add(payer.getBanVal());
                            }
                        }
                    }
                }
            }

        }

        // Duplicates among the main item's payer BANs are kept; only the added price-plan BANs are
        // checked for duplicates.
        if (null != mainItem && null != pricePlanBans && null != movedFormItem) {
            payerList = mainItem.getPayers();
            if (payerList != null && !payerList.isEmpty()) {
                Iterator itr = payerList.iterator();

                while (itr.hasNext()) {
                    ApPayerReference payer = (ApPayerReference) itr.next();
                    barList.add(payer.getBanVal());
                }
                Iterator itr1 = pricePlanBans.iterator();
                while (itr1.hasNext()) {
                    String payerId = (String) itr1.next();
                    if (!barList.contains(payerId)) {
                        barList.add(payerId);
                    }
                }
            }
        }

        return barList;

    }

    /**
     * Sets which addresses CRM updates. The subscription flag is always "Y". "CB" sets both bar
     * and customer flags to "Y". "BI" sets bar to "Y" and customer to "N". Any other value,
     * including "CO" or null, sets customer to "Y" and bar to "N".
     */
    private RequestAddressEntity setAddressUpdateIndicator(RequestAddressEntity reqAddEntity,
            OmOrderActionImpl orderAction) {

        String contactOnly = "CO"; // To update only contact address
        String billingOnly = "BI"; // To update only billing address
        String contactAndBilling = "CB"; // To update contact and billing
                                         // address

        String ind = ConfigItemServices.getConfigValueByName("defaultAddressUpdate");
        // The ADDRESS_TYPE_IND dynamic attribute on the order action, when present, overrides the
        // configured default indicator.
        DynOrderingAtr addrTypeInd = orderAction.getDynAtrContainer().getDynAtrByName(
                OmDYNAtrNameAffiliateTP.ADDRESS_TYPE_IND);
        if (null != addrTypeInd) {
            ind = (String) addrTypeInd.getDynAtrVal();
        }
        reqAddEntity.setSubscriptionIndX2("Y");
        if (contactAndBilling.equals(ind)) {
            reqAddEntity.setBarIndX2("Y");
            reqAddEntity.setCustomerIndX2("Y");

        } else if (billingOnly.equals(ind)) {
            reqAddEntity.setBarIndX2("Y");
            reqAddEntity.setCustomerIndX2("N");
        } else {
            reqAddEntity.setCustomerIndX2("Y");
            reqAddEntity.setBarIndX2("N");

        }
        return reqAddEntity;
    }

}
