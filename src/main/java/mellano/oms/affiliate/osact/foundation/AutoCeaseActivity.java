/*
 * Runs an auto-cease step inside a synchronized order workflow. For a port-out order action with a
 * non-zero cease service code, it write-locks the customer and loads the customer's products at
 * the same installation address and technology. It splits those products into service IDs to cease
 * and products blocked by pending order actions, then cancels or waits on the blocking orders. It
 * then submits one multi-order cease and completes this activity together with its synchronized
 * order actions. The pending list and needToStuckOA are shared instance state:
 * retrieveServiceIDsForAutoCease fills the list and must run before checkAndHandlePendingOrders
 * reads it. Messages collect in loggersToDB and are saved through logExceptionToDB when a path
 * fails or waits.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.api.services.MultiOrderCeaseService;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.phd.infra.UtilsPHD;

import com.mellano.cih.services.order.lib.CancelOrderOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses inherit the full auto-cease flow; this class holds per-instance state that its
 * methods fill and read in a fixed order within one run.
 */
public abstract class AutoCeaseActivity extends Sync {
    
    private static final Log LOG = LogManagerFactory.get().find(AutoCeaseActivity.class);
    /**
     * Active products that still have a pending order action, added by fetchAndAppendServiceIDs
     * and then walked by checkAndHandlePendingOrders.
     */
    protected List<ProductDetailsForAutoCease> productListHavingPendingOA = new ArrayList<>();
    /**
     * Products keyed by service type code; getServiceIDsBasedOnCeaseServiceCode reads the
     * DynServiceTypeTPImpl.BB and TV entries.
     */
    protected HashMap<String, List<ProductDetailsForAutoCease>> productDetailsMap;
    /**
     * Set true by a successful trigger update or by an exception while handling pending orders;
     * once true, handleAutoCease marks the activity semi-final and stops before any cease.
     */
    protected boolean needToStuckOA = false;
    /**
     * Each handleLogMessages call appends one severity-prefixed line here; logExceptionToDB
     * persists at most the last 2000 characters.
     */
    protected StringBuilder loggersToDB = new StringBuilder();
    
	/**
	 * Loads the persisted entity of this class by primary key through the data manager.
	 */
	public static IlEntity find( String oid )
	{
		return ( IlEntity )DataManagerFactory.get().findByPrimaryKey( 
					AutoCeaseActivity.class, oid );
	}
	
	/**
	 * Creates a new persisted entity of this class with the given key; data manager errors
	 * propagate to the caller.
	 */
	public static IlEntity create( String oid )throws DataManagerException
	{
		return ( IlEntity )DataManagerFactory.get().create( 
					AutoCeaseActivity.class, oid );
	}
	
	/**
	 * Hands the workflow step to the activity manager, which drives the instance-level run.
	 */
	public static void run(StepInst step)
	{
		ActivityManager.getInstance().runActivity( step );
	}
	
	/**
	 * Sets both output holders and returns the error code. Non-port-out order actions, and cease
	 * codes that are null, empty or "0", complete at once. Any other code goes through
	 * handleAutoCease under a customer write lock. On any exception the holders are set to failure
	 * and the log buffer is saved.
	 */
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
        
        ErrorCode errorCode = ErrorCode.successCN;
        OmOrderActionImpl orderAction = (OmOrderActionImpl) this.getOrderAction();
        boolean customerLockHasBeenLocked = false;
        
        // Only port-out order actions are candidates for auto-cease; everything else takes the
        // plain completion branch at the end.
        if(ActivityServicesImpl.isPortOut(orderAction)) {
            try {
                // Stays empty when the value cannot be read, which sends the flow to the no-cease
                // completion branch.
                String ceaseServiceCode = ""; 
                if(null != orderAction) {
                     ceaseServiceCode = orderAction.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.Cease_Service_Code);
                } else {
                    handleLogMessages("Inside AutoCeaseActivity::run ==> OrderAction is NULL, So activity will not be completed. Please resend.", 0);
                    oCompleteActivity.value = false;
                    oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
                    
                    logExceptionToDB();
                    return ErrorCode.errorCN;
                }
                
                // "1", "2" and "3" select service types later. Any other non-zero code yields a
                // null service list, and the activity then closes without a cease.
                if(null != ceaseServiceCode && !ceaseServiceCode.isEmpty() && !"0".equals(ceaseServiceCode)) {
                   
                    /**
                     * Lock the customer in write mode.
                     */
                    ABPCustomerLock customerLock = (ABPCustomerLock) Factory.GetOrCreateMem(ABPCustomerLock.class, orderAction.getCustomerIdVal());
                    // The write lock is taken on the in-memory lock object for this customer ID,
                    // waiting at most the configured customer lock timeout.
                    LockManager lm = LockManagerFactory.get();
                    EpiSessionContext session = EpiSessionContext.getCurrentSession();
                    
                    try {
                        LOG.info("AutoCeaseActivity::performAutoCeaseWithCustomerLock: " + orderAction.getOrderUnitIdVal() + " has been trying to Lock using CustomerID: " + orderAction.getCustomerIdVal());
                        lm.lock(session, customerLock, LockType.writeCN,ABPServices.getcustomerLockTimeOutMilliSecs());
                        // Set only after lock() returns, so the finally block never unlocks a lock
                        // this call did not get.
                        customerLockHasBeenLocked = true;
                        LOG.info("AutoCeaseActivity::performAutoCeaseWithCustomerLock: " + orderAction.getOrderUnitIdVal() + " has locked Customer having ID: " + orderAction.getCustomerIdVal());
                        
                        errorCode = handleAutoCease(ceaseServiceCode, orderAction, oCompleteActivity, oCompletionStatus);
                        
    
                    } catch (LockException e) {
                        /**
                         * If Unable to Lock proceed with further execution.
                         */
                        errorCode = handleAutoCease(ceaseServiceCode, orderAction, oCompleteActivity, oCompletionStatus);
                        // When the lock cannot be taken, the cease still runs, unlocked. The
                        // finally block sees the flag still false and skips the unlock.
                        return errorCode;
                        
                    } finally {
                        // Runs on every exit from the try, including exceptions thrown by
                        // handleAutoCease.
                        if(customerLockHasBeenLocked )
                        {
                            // Ownership is checked again before unlocking in case the lock was
                            // lost, for example to the timeout, while the cease ran.
                            if( lm.isOwner(session, customerLock, LockType.writeCN )) 
                            {  
                                lm.unlock(session, customerLock, LockType.writeCN);
                                customerLockHasBeenLocked = false;
                                LOG.info("AutoCeaseActivity::performAutoCeaseWithCustomerLock: " + orderAction.getOrderUnitIdVal() + " has unlocked Customer having ID: " + orderAction.getCustomerIdVal());
                            }  
                        }     
                    }
                    
                } else {
                    // Success is set first and reverted below if completing the activity and
                    // synchronized order actions fails.
                    oCompletionStatus.value = ActivityCompletionStatusTP.Success;
                    oCompleteActivity.value = true;
                    errorCode = completeActivityAndOAs();
                    if (errorCode != ErrorCode.successCN) {
                        oCompleteActivity.value = false;
                        oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
                    }
                }
                
            } catch (Exception e) {
                // Catches failures from the lock, the cease or the completion. The activity is
                // left incomplete with failure status, and the buffered log lines are saved.
                handleLogMessages("Inside AutoCeaseActivity::run ==> Exception: " + e.getMessage(), 0);
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
                oCompleteActivity.value = false;
                oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
                
                logExceptionToDB();
                return ErrorCode.errorCN;
            }
        } else {
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
            errorCode = completeActivityAndOAs();
            if (errorCode != ErrorCode.successCN) {
                oCompleteActivity.value = false;
                oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
            }
        }
        
        return errorCode;
    }
    
   
	/**
	 * Collects the service IDs to cease, handles pending orders, then submits the cease. There are
	 * three outcomes: wait in semi-final state with oCompleteActivity false, return an error after
	 * a failed cease, or complete the activity and synchronized order actions. oCompletionStatus
	 * is left unchanged on the two non-completing paths.
	 */
	private ErrorCode handleAutoCease(String ceaseServiceCode, OmOrderActionImpl orderAction, BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
        
        ChangeSubscriberStatusResponse response = null;
        ErrorCode errorCode = ErrorCode.successCN;
        
        // Perform Auto Cease
        String serviceIdListToBeCeased = retrieveServiceIDsForAutoCease(ceaseServiceCode);

        handleLogMessages("Inside AutoCeaseActivity::run ==> serviceIdListToBeCeased :" 
                            + serviceIdListToBeCeased + " For OA: " + orderAction.getOrderUnitIdVal(), 2);

        // The pending list is filled as a side effect of retrieveServiceIDsForAutoCease above, so
        // that call must come first.
        if (!productListHavingPendingOA.isEmpty()) {

            handleLogMessages("Inside AutoCeaseActivity::run ==> Handling pending Orders for OA: " 
                                    + orderAction.getOrderUnitIdVal(), 2);

            checkAndHandlePendingOrders();
            // On this path the returned code comes from markActivityToSemiFinalState, so success
            // here means the activity is now waiting rather than done.
            if (needToStuckOA) {
                errorCode = markActivityToSemiFinalState();
                handleLogMessages("Inside AutoCeaseActivity::run ==> Order will wait in SF State Until Pending Orders are Closed on Services that needs to be Auto Ceased. No Manual Intervention is required.", 2);
                oCompleteActivity.value = false;
                
                logExceptionToDB();
                return errorCode;
            }
        }
        
        // A null or empty list, for example when every matching product is pending or
        // inactive-and-ceased, closes the activity without a cease call.
        if (!Utils.isNullOrEmpty(serviceIdListToBeCeased)) {
            response = handleMassCease(serviceIdListToBeCeased);

            // A cease counts as failed when there is no response at all or the response has no
            // order ID.
            if (null == response || StringUtil.isEmptyOrNull(response.getorderID())) {
                errorCode = markActivityToSemiFinalState();
                handleLogMessages("Inside AutoCeaseActivity::run ==> Error while performing Cease on: " 
                                            + serviceIdListToBeCeased + " For OA: " +
                        orderAction.getOrderUnitIdVal() + " . Order will wait in SF State. Please Resend the Step after resolving the issue",  0);
                // Failure details are logged only when the service returned a failure block.
                if(null != response && null != response.getResponseFailure()) {
                    handleLogMessages("Inside AutoCeaseActivity::run ==> Error Description: " 
                                            + response.getResponseFailure().geterrorDescription() + " And Error Code: " + response.getResponseFailure().geterrorCode(), 0);
                }
                
                oCompleteActivity.value = false;
                
                logExceptionToDB();
                return ErrorCode.errorCN;
            } 
            
            // The ID of the cease order is stored on this order action before completion.
            orderAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.AUTO_CEASED_ORDERID, response.getorderID());
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
            errorCode = completeActivityAndOAs();
        } else {
            handleLogMessages("Inside AutoCeaseActivity::run ==> Closing the Activity as there are no services to be ceased for OA: " 
                                    + orderAction.getOrderUnitIdVal(), 2);
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
            errorCode = completeActivityAndOAs();
        }
        
        // Shared by both completion branches: a failed completion reverts the holders to failure
        // and saves the log buffer.
        if (errorCode != ErrorCode.successCN) {
            handleLogMessages("Inside AutoCeaseActivity::run ==> Unable to complete activity and synchronized OAs for OA: " 
                                    + orderAction.getOrderUnitIdVal(), 0);
            oCompleteActivity.value = false;
            oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
            logExceptionToDB();
        }
        
        return errorCode;
    }

    /**
     * Returns errorCN when markAsSemiFinal does not succeed, otherwise successCN; the failure is
     * also added to the log buffer.
     */
    private ErrorCode markActivityToSemiFinalState() {
        if(markAsSemiFinal() != ErrorCode.successCN) {
            handleLogMessages("AutoCeaseActivity::markActivityToSemiFinalState ==> Unable to mark AutoCeaseActivity activity to SF state.", 0);
            return ErrorCode.errorCN;
        }
        
        return ErrorCode.successCN;
    }

    /**
     * Returns null when no products match the customer, address and technology, or when the map is
     * empty; productDetailsMap is replaced on every call.
     */
    private String retrieveServiceIDsForAutoCease(String ceaseServiceCode) {
        
        String serviceIdListToBeCeased = null;
        productDetailsMap = retrieveAllProductsWithSameCustomerAndAddressAndTechnology();
        if(null != productDetailsMap && !productDetailsMap.isEmpty()) {
            serviceIdListToBeCeased = getServiceIDsBasedOnCeaseServiceCode(productDetailsMap, ceaseServiceCode);
        }
        
        return serviceIdListToBeCeased;
    }

    /**
     * "1" takes the BB list, "2" the TV list, and "3" both, BB first. For example, "3" with BB
     * [S1] and TV [S2] passes [S1, S2] to fetchAndAppendServiceIDs. Any other code returns null.
     */
    protected String getServiceIDsBasedOnCeaseServiceCode(HashMap<String, List<ProductDetailsForAutoCease>> productDetailsMap, String ceaseServiceCode) {
        if("1".equals(ceaseServiceCode)) {
            return fetchAndAppendServiceIDs(productDetailsMap.get(DynServiceTypeTPImpl.BB.getCode()));
        } else if("2".equals(ceaseServiceCode)) {
            return fetchAndAppendServiceIDs(productDetailsMap.get(DynServiceTypeTPImpl.TV.getCode()));
        } else if("3".equals(ceaseServiceCode)) {
            List<ProductDetailsForAutoCease> tempList = new ArrayList<>();
            if(null != productDetailsMap.get(DynServiceTypeTPImpl.BB.getCode())) {
                tempList.addAll(productDetailsMap.get(DynServiceTypeTPImpl.BB.getCode()));
            }
            if (null != productDetailsMap.get(DynServiceTypeTPImpl.TV.getCode())) {
                tempList.addAll(productDetailsMap.get(DynServiceTypeTPImpl.TV.getCode()));
            }
            return fetchAndAppendServiceIDs(tempList);
        }
        
        return null;
    }
    
    /**
     * Builds a comma-separated list of service IDs to cease from inactive rows, and sorts active
     * rows into the shared pending list or a local exclusion list. The exclusion only affects
     * inactive rows that come after the active row with the same service ID. For example, rows S1
     * active with a PI action, S1 inactive with state AS, and S2 inactive with state AS give "S2".
     */
    protected String fetchAndAppendServiceIDs(List<ProductDetailsForAutoCease> productsList) {
        
        StringBuilder serviceIdList = new StringBuilder();
        List<String> pendingCOPOrAutoCeaseProducts = new ArrayList<>();
        if(null != productsList) {
            for(ProductDetailsForAutoCease product : productsList) {
                // Rows flagged "1" are active; the other rows are treated as ceasable only when
                // they pass the state check below.
                if(("1").equals(product.getIsActive())) {
                    LOG.info("Product: " + product.toString() + " is in Active State");
                    // A pending active row goes to productListHavingPendingOA but not to the
                    // exclusion list, so a later inactive row with that service ID is still
                    // appended.
                    if(doesProductHavePendingOA(product)) {
                        productListHavingPendingOA.add(product);
                        LOG.info("Product: " + product.toString() + " has been added to Pending List");
                    } else {
                        pendingCOPOrAutoCeaseProducts.add(product.getServiceID());
                    }
                } else {
                    // Only inactive rows in state AS whose status is not CE are ceased; every
                    // other inactive row is ignored.
                    if(APStateTP.AS.getCode().equals(product.getApState()) && !APStatusTP.CE.getCode().equals(product.getApStatus())) {
                        if(!pendingCOPOrAutoCeaseProducts.contains(product.getServiceID())) {
                            serviceIdList.append(product.getServiceID()).append(",");
                        } else {
                            LOG.info("Product: " + product.getServiceID() + " has not been added to Auto Cease serviceID List as it has a pending Auto Cease or COP OA");
                        }
                    }
                }
            }
        }
        
        // Drops the trailing comma, so "S2,S3," becomes "S2,S3".
        return UtilsImpl.removeLastChar(serviceIdList.toString());
    }
    
    /**
     * A product counts as pending unless its action type is PI or PR, or it carries reason
     * "CEAUTO" with CE as its status or final status. For example, action type PI gives false, and
     * reason "CEAUTO" with status other than CE and final status other than CE gives true when the
     * action type is not PI or PR.
     */
    private boolean doesProductHavePendingOA(ProductDetailsForAutoCease product) {
        boolean isCOPAction = isCOPAction(product.getActionType());
        boolean isAutoCeasedProduct = "CEAUTO".equals(product.getReasonID()) && 
                                        (APStatusTP.CE.getCode().equals(product.getApStatus()) || APStatusTP.CE.getCode().equals(product.getApFinalStatus()));
        
        return !isCOPAction && !isAutoCeasedProduct;
    }
    
    /**
     * True only for the PI and PR action type codes.
     */
    private boolean isCOPAction(String actionType) {
        return ActionTypeTPImpl.PI.getCode().equals(actionType) || ActionTypeTPImpl.PR.getCode().equals(actionType);
    }
    
    /**
     * For each pending product, either cancels its order or registers this step to be resumed when
     * the pending order action closes; the latter sets needToStuckOA. Any exception stops the
     * loop, sets needToStuckOA and pushes a message.
     */
    protected void checkAndHandlePendingOrders()
    {  
        try {
            ProductDetailsForAutoCease product;
            // Order IDs already cancelled in this pass, so an order shared by several pending
            // products is cancelled once.
            List<String> cancelledOrder = new ArrayList<>();
			
            Iterator<ProductDetailsForAutoCease> ProductListHavingPendingOAIterator = productListHavingPendingOA.iterator();
            while(ProductListHavingPendingOAIterator.hasNext()) {
                product = ProductListHavingPendingOAIterator.next();
                // Parent relation "CA" or cancel-allowed "NA" means the order is not cancelled
                // here; this step waits for the order action instead.
                if("CA".equals(product.getParentRelation()) || "NA".equals(product.getCancelAllowed())) {
                    updateTriggerAutoCeaseDynamicAttribute(product.getOrderActionID());
                    handleLogMessages("Activity will wait in SF State until OA: " + product.getOrderActionID() +" is closed. Current Activity will be auto resumed on Completion of Pending OA.",  2);
                } else {
                    // Products whose order action status is TC are skipped: no cancel and no wait
                    // is registered for them.
                    if(!OrderActionStatusTP.TC.getCode().equals(product.getOaStatus())) {
                        if(!cancelledOrder.contains(product.getOrderID())) {
                            // An ineligible order is not recorded in cancelledOrder, so each of
                            // its pending products registers its own trigger.
                            if(isEligibleToCancelOrder(product.getOrderID())) {
                                // The returned code is not checked; only an exception inside
                                // runCancelOrder sets needToStuckOA, so a cancel that returns
                                // errorCN lets the cease continue.
                                runCancelOrder(product.getOrderID());
                                cancelledOrder.add(product.getOrderID());
                            } else {
                                updateTriggerAutoCeaseDynamicAttribute(product.getOrderActionID());
                                handleLogMessages("Activity will wait in SF State until OA: " + product.getOrderActionID() +" is closed. Current Activity will be auto resumed on Completion of Pending OA.",  2);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            needToStuckOA = true;
            handleLogMessages("AutoCeaseActivity::checkAndHandlePendingOrders ==> Exception while execution. AutoCeaseActivity activity will wait in SF state. Please Resend. Exception: " + e.getMessage(),  0);
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }
    
    /**
     * needToStuckOA is set only when the trigger was stored. A failed update is logged and does
     * not make the activity wait.
     */
    protected void updateTriggerAutoCeaseDynamicAttribute(String orderActionID) {
        ErrorCode errorCode = updateTriggerAutoCeaseDynamicAttributeInDB(orderActionID);
        if(errorCode != ErrorCode.successCN) {
            handleLogMessages("Failed to update TriggerAutoCease Dynamic Attribute for OA:" + orderActionID + " From OA: " + this.getOrderActionIdVal(),  0);
        } else {
            needToStuckOA = true;
        }
    }
    
    /**
     * Returns true without any check when partial cancellation is disabled. Otherwise it returns
     * false if the order cannot be loaded, or if any of its order actions has status NO or TC, or
     * has cancel-allowed NA.
     */
    protected boolean isEligibleToCancelOrder(String orderID) {
        if(UtilsImpl.getInstance().checkIfPartialCancellationOfOAsFunctionalityisEnabled()) {
            OmOrderHolder orderHolder = new OmOrderHolder();
            if(OmOrder.getOrderByUnitId(orderID, true, orderHolder) != ErrorCode.successCN) {
                handleLogMessages("AutoCeaseActivity::isEligibleToCancelOrder ==> Unable to Fetch OmOrder Object for Order: " + orderID + " From OA: " + this.getOrderActionIdVal(),  0);
                return false;
            }
    
            List<OmOrderActionImpl> orderActions = orderHolder.value.getOMORDER_ACTION_CHILDs();
    
            for(OmOrderActionImpl orderAction : orderActions) {
                if(orderAction.getOrderActionStatusVal() == OrderActionStatusTP.NO || orderAction.getOrderActionStatusVal() == OrderActionStatusTP.TC || orderAction.getCancelAllowedVal() == CancelAllowedTP.NA) {
                    return false;
                }
            }
        } 
        
        return true;
    }

    /**
     * Success requires the cancel output to hold at least one order whose first entry has an order
     * ID; otherwise errorCN is returned without setting needToStuckOA.
     */
    protected ErrorCode runCancelOrder(String orderID) {
        ErrorCode errorCode = ErrorCode.successCN;
        CancelOrderOutput cancelOrderOutput = new CancelOrderOutput();
        
        String errMsg = null;   
        try {
            // Sends fixed reason and text values; results come back through cancelOrderOutput,
            // which this call fills in.
            UtilsPHD.getInstance().runAutomaticCancelOrder(orderID, "CREQ", "AutoCancelOrder from AutoCeaseActivity", cancelOrderOutput);
            if(null != cancelOrderOutput && !UtilsImpl.isNullOrEmpty(cancelOrderOutput.getOrders()) 
                    && null != cancelOrderOutput.getOrders(0) && null != cancelOrderOutput.getOrders(0).getOrderID()) {
                handleLogMessages("===> AutoCeaseActivity::runCancelOrder ==> Automatic Cancel Order: " + cancelOrderOutput.getOrders(0).getOrderID().getOrderID() + " For orderID: " + orderID,  2);
            } else {
                errorCode = ErrorCode.errorCN;
                handleLogMessages("===> AutoCeaseActivity::runCancelOrder ==> Error occured during Automatic Cancellation of Order: " + orderID,  0);
            }
        } catch (Exception e) {
                // Only a thrown exception makes the activity wait, through needToStuckOA.
                needToStuckOA = true;
                if (e.getCause() == null) {
                        errMsg = e.getMessage();
                } else {
                        errMsg = e.getCause().getMessage();
                }
                errorCode = ErrorCode.errorCN;
                handleLogMessages("===> AutoCeaseActivity::runCancelOrder ==> Error occured during Automatic Cancellation of Order: " + orderID + "Exception: " + e.getMessage(),  0);
        }
        return errorCode;
    }
    
    /**
     * Records this step's instance ID in the pending order action's TRIGGER_AUTO_CEASE attribute
     * inside its own transaction. The ID is put in front of any existing value, separated by ';'.
     * For example, step "B" over existing "A" stores "B;A". The result is errorCN if the order
     * action is missing, an exception occurs, or the transaction cannot be started or ended.
     */
    protected ErrorCode updateTriggerAutoCeaseDynamicAttributeInDB(String oAID) {
		ErrorCode errorCode = ErrorCode.successCN;
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter method AutoCeaseActivity::updateTriggerAutoCeaseDynamicAttribute() ");
        }
        boolean commit = true;
        ErrorCode status = IlSession.startTransaction();
        // Returns before the try block, so no endTransaction call is made for a transaction that
        // never started.
        if (status != ErrorCode.successCN) {
        	commit = false;
        	handleLogMessages("AutoCeaseActivity::updateTriggerAutoCeaseDynamicAttribute() ==> Can not start transaction. Class " + this.getClass().getName() + " On orderActionID: " + oAID, 0);
            return ErrorCode.errorCN;
        }
        try{
            OmOrderActionImpl orderAction = (OmOrderActionImpl)OmOrderActionImpl.getOrderActionByUnitId(oAID);
            
            if(null == orderAction) {
                commit = false;
                handleLogMessages("AutoCeaseActivity::updateTriggerAutoCeaseDynamicAttribute() ==> Unable to retrieve orderActionID: " + oAID,  0);
                errorCode = ErrorCode.errorCN;
            } else {
            
                StringBuilder stepInstanceIDs = new StringBuilder(getStepInstanceIdVal());
                // An existing attribute is rewritten directly in the database, while a new one is
                // added to the container and saved when the transaction commits.
                if(null != orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CEASE)) {
                    stepInstanceIDs.append(";").append(orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CEASE).getDynAtrValAsString());
                    orderAction.updateDynamicAttributeInDB(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CEASE, stepInstanceIDs.toString());
                } else {
                    orderAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CEASE, stepInstanceIDs.toString());
                }
            }
            
        } catch (Exception e) {
        		handleLogMessages("Inside AutoCeaseActivity::updateTriggerAutoCeaseDynamicAttribute ==> Exception: " + e.getMessage(), 0);
        		IlMessage msg = new IlMessage(3009, e, true);
        		     		
	            IlSession.getSession().getMessageStack().push(msg);     	
	        status = ErrorCode.errorCN;
	        errorCode = ErrorCode.errorCN;
	        commit = false;
        } finally {
            // The transaction always ends here; it commits only when the order action was found
            // and no exception occurred. A failed end turns the result into errorCN.
            status = IlSession.endTransaction(commit);
            if (!status.equals(ErrorCode.successCN)) {
            	errorCode = ErrorCode.errorCN;
            	handleLogMessages("AutoCeaseActivity::updateTriggerAutoCeaseDynamicAttribute() ==> Can not stop transaction. Class " + this.getClass().getName() + " On orderActionID: " + oAID, 0);
            }
        }
        
        return errorCode;
    }

    /**
     * Sends one change-status request for the whole comma-separated ID list with action CE and
     * reason "CEAUTO". Any exception is logged and pushed to the message stack, and null is
     * returned, which handleAutoCease treats as a failed cease.
     */
    protected ChangeSubscriberStatusResponse handleMassCease(String serviceIdList) {
        
        ChangeSubscriberStatusResponse response = null;
        try {
            ChangeSubscriberStatusRequest changeSubscriberStatusRequestParams = (ChangeSubscriberStatusRequest) Factory.create(ChangeSubscriberStatusRequest.class);
            changeSubscriberStatusRequestParams.setsubscriberIdentifier(serviceIdList);
            changeSubscriberStatusRequestParams.setchangeStatusAction(ActionTypeTPImpl.CE.getCode());
            changeSubscriberStatusRequestParams.setreasonCode("CEAUTO");
            // Also places an ASM ticket on the current session; the context gets that ticket as
            // its token when one exists.
            Context ctx = getContextForCease();
            
            handleLogMessages("Inside AutoCeaseActivity::handleMassCease ==> Calling multiOrderCease for following Service ID: " + serviceIdList , 2);
            
            MultiOrderCeaseService mocs = (MultiOrderCeaseService) Factory.create(MultiOrderCeaseService.class);
            response = mocs.multiOrderChangeSubscriberStatus(changeSubscriberStatusRequestParams, ctx );
            
        } catch (Exception e) {
            handleLogMessages("Inside AutoCeaseActivity::handleMassCease ==> Error While execution : " + serviceIdList +" Error: " + e.getMessage(),  0);
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        } 
        
        return response;
    }
    
    /**
     * Keys the product lookup on the customer ID, installation address ID and technology of the
     * order action's AP item; returns null and logs an error when there is no AP item.
     */
    private HashMap<String, List<ProductDetailsForAutoCease>> retrieveAllProductsWithSameCustomerAndAddressAndTechnology() {
        
        ApTechAffiliate apItem = (ApTechAffiliate) this.getOrderAction().getAPITEM_RELVal();
        LOG.info("Inside retrieveAllProductsWithSameCustomerAndAddressAndTechnology. For OA: " + this.getOrderActionIdVal());
        if(null != apItem) { 
            LOG.info("Inside retrieveAllProductsWithSameCustomerAndAddressAndTechnology. For Customer: " + apItem.getCustomerIdVal()
                                                        + " Installation Address: " + apItem.getInstallationAddressIdVal()+  " Technology: " + apItem.getTechnology());
            return JdbcBridgeImpl.retrieveProductsForSameCustomerInstallAddrAndTechnology(apItem.getCustomerIdVal(), apItem.getInstallationAddressIdVal(), apItem.getTechnology());
        }
        LOG.error("Inside retrieveAllProductsWithSameCustomerAndAddressAndTechnology. ApItem is NULL for OA: " + this.getOrderActionIdVal());
        return null;
    }
    
    /**
     * The criterion is the unit ID of the order action's parent order. It returns null when that
     * ID is null or when any exception occurs, such as a missing order.
     */
    @Override
    public String calculateCriteria(OmOrderAction iOrderAction) {
    try {
        String criteria = null;
        String orderId = null;
        orderId = iOrderAction.getOrderVal(false).getOrderUnitIdVal();
        
        if (orderId == null){
            return null;
        }
        
        criteria = Utils.strCast(orderId);
        
        return criteria;
    } catch (Exception e) {
        handleLogMessages("Inside AutoCeaseActivity::run ==> calculateCriteria: " + e.getMessage(), 0);
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return null;
    }

    }
    
    /**
     * Marks the sync step of each synchronized order action as successful and stops at the first
     * failure. It then sets this activity's own completion status and completes all synchronized
     * activities. Exceptions become errorCN with a pushed message.
     */
    protected ErrorCode completeActivityAndOAs() {
        try {
            List<OmOrderActionImpl> mSyncOaList;
            mSyncOaList = getSynchronizedProcessObjects();
            ErrorCode status = ErrorCode.successCN;
            for(OmOrderActionImpl oa: mSyncOaList) {
                status  = setSyncStepCompletionStatus(oa.getOrderUnitIdVal (), ActivityCompletionStatusTP.Success);
                if(status != ErrorCode.successCN) {
                    return status;
                }
            }
    
            setActivityCompletionStatus(ActivityCompletionStatusTP.Success, (OmsBpaStepInst)getStepInstance(true));
    
            status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
    
            // Both branches return the same status, so the outcome matches returning it directly.
            if(status != ErrorCode.successCN)
            {
                return status;
            }
            return status;
        } catch (Exception e) {
            handleLogMessages("Inside AutoCeaseActivity::completeActivityAndOAs ==> Exception: " + e.getMessage(), 0);
            IlMessage msg = new IlMessage(1000394, "AutoCeaseActivity::completeActivityAndOAs Failed", e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }
    
    /**
     * Takes the parent's processing mode and reports waitingCN as inProcessCN; every other status
     * passes through unchanged.
     */
    @Override
    public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder oActivityCompletionStatus) {
        
        SyncStepStatusTP.SyncStepStatus stepStatus = super.getActivityProcessingMode(oActivityCompletionStatus);
        if(stepStatus == SyncStep.waitingCN) {
            stepStatus = SyncStep.inProcessCN; 
        }
        
        return stepStatus;
    }
    
    /**
     * Builds the cease context from the session's sales channel. Failures while setting the ASM
     * ticket are only logged, and the ticket is still read from the session afterwards.
     */
    private Context getContextForCease() {
        Context ctx = (Context)Factory.create(Context.class);
        ctx.setsalesChannel(IlSession.getSession().getSalesChannel());
        try {
            OmsAifUtility.setAsmTicketOnSession(IlSession.getSession(), "MassOrdering");
        } catch (ApplicationSecurityException e) {
            handleLogMessages("Inside AutoCeaseActivity::getContextForCease ==> Exception: " + e.getMessage(), 0);
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        } catch (Exception e) {
            handleLogMessages("Inside AutoCeaseActivity::getContextForCease ==> Exception: " + e.getMessage(), 0);
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        String ticket = IlSession.getSession().getAsmTicket();
        if (ticket != null) {
            ctx.settokenID(ticket);
        }
        return ctx;    
    }
    
    // severity: 0 = error, 1 = warning, 2 = info, 3 = debug
    private void handleLogMessages(String logInfo, int severity) {
        // Every message is appended to loggersToDB regardless of severity; an unknown severity
        // logs nothing and is buffered with an empty prefix.
        String logInfoType = "";

        switch (severity) {
            case 0:
                LOG.error(logInfo);
                logInfoType = "ERROR:: ";
                break;
            case 1:
                LOG.warning(logInfo);
                logInfoType = "WARNING:: ";
                break;
            case 2:
                LOG.info(logInfo);
                logInfoType = "INFO:: ";
                break;
            case 3:
                LOG.debug(logInfo);
                logInfoType = "DEBUG:: ";
                break;
            default:
                break;
        }

        loggersToDB.append(logInfoType).append(logInfo).append(Consts.STRING_NEW_LINE);
    }

    /**
     * Keeps only the last 2000 characters, so the newest messages survive: a 2500-character buffer
     * is cut with substring(500).
     */
    private void logExceptionToDB() {
        if (loggersToDB.length() > 2000) {
            this.createActivityFailedException(loggersToDB.toString().substring(loggersToDB.toString().length() - 2000));
        } else {
            this.createActivityFailedException(loggersToDB.toString());
        }
    }
}
