/*
 * Completes a synchronized close-order step and schedules a delayed resend of a NotifyESB step.
 * run reads the triggering order reference from the order's ND_TRIGGERED_BY_OR attribute and
 * resolves the NotifyESB step instance id through getInstanceID. It then completes the
 * synchronized order actions and this activity through completeActivityAndOAs, and registers a
 * future request under the ResendNotifyESB operation code. getInstanceID does its lookup in a
 * separate session and transaction and restores the caller's session afterwards. calculateCriteria
 * keys order actions by their order's unit id, and getActivityProcessingMode turns a waiting step
 * into an in-process one.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.cust.process.ActivityManagerImpl;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class PostCloseOrderActivity extends Sync
{
  private static final Log LOG = LogManagerFactory.get().find(PostCloseOrderActivity.class);

  public static final String RESEND_NOTIFY_ESB_OPERATION_CODE = "ResendNotifyESB";

  /**
   * Looks up a stored instance by primary key through the data manager.
   */
  public static IlEntity find(String pk)
  {
    return (IlEntity)DataManagerFactory.get().findByPrimaryKey(PostCloseOrderActivity.class, pk);
  }

  /**
   * Creates a new stored instance under the given primary key through the data manager.
   */
  public static IlEntity create(String pk) throws DataManagerException
  {
    return (IlEntity)DataManagerFactory.get().create(PostCloseOrderActivity.class, pk);
  }

  public static void run(StepInst step)
  {
    ActivityManager.getInstance().runActivity(step);
  }

  public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
  {
    ErrorCode errorCode = ErrorCode.successCN;

    OmOrderHolder orderHolder = new OmOrderHolder();
    getOrder(orderHolder);
    OmOrderImpl order = (OmOrderImpl)orderHolder.value;

    // May be null, in which case getInstanceID performs no lookup and returns an empty id.
    String ndOrderTriggeredBy = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.ND_TRIGGERED_BY_OR);
    // The step instance is resolved before completion, so the lookup runs while the order actions
    // are still open.
    String notifyESBStepInstance = getInstanceID(ndOrderTriggeredBy);
    // Completion happens before scheduling; a failure ends the run without scheduling.
    ErrorCode completionStatus = completeActivityAndOAs();
    if (completionStatus != ErrorCode.successCN)
    {
      return completionStatus;
    }
    // Completion is reported as successful before scheduling, so a later scheduling failure still
    // returns an error with these values already set.
    oCompletionStatus.value = ActivityCompletionStatusTP.Success;
    oCompleteActivity.value = true;
    LOG.info(" Post Close Order Run Closed successfully !!! ");
    // schedule a resend of the NotifyESB step after the configured delay
    int delaySeconds = ConfigItemServices.getIntConfigValueByName("InitialESBAutoLaunchDelay");
    // The delay is in seconds and is converted to milliseconds on the current time; for example,
    // 60 gives now plus 60000 ms.
    java.util.Date newTime = new java.util.Date(TimeManagerFactory.get().getCurrentTimeMillis() + delaySeconds * 1000);
    // The id is passed as found, which includes the empty string when no matching assignment
    // exists.
    FutureRequest futureRequest = AutoLaunch.registerRequest(newTime, RESEND_NOTIFY_ESB_OPERATION_CODE, notifyESBStepInstance);
    if (futureRequest == null)
    {
      return ErrorCode.errorCN;
    }
    LOG.info("Notify ESB Resend Activity is triggered with Step ID : " + notifyESBStepInstance);
    return errorCode;
  }

  /**
   * Swaps in a new session and transaction for the lookup. Among the order actions whose status is
   * not CA, it scans their assignments for the NotifyESB implementation in state SF; a later match
   * overwrites an earlier one, so the last one found is returned. On any exception, message 3009
   * is pushed and whatever id was found so far is returned.
   */
  private String getInstanceID(String orderId)
  {
    IlSession previousSession = null;
    String stepInstanceID = "";
    try {
      previousSession = ActivityManagerImpl.getInstance().setSessionAndGetPrevSession();
      IlSession.startTransaction();
      LOG.info(" Creationg new Session. ");

      if (null != orderId)
      {
        OmOrder omOrder = OmOrder.getOrderByOrderRefNum(orderId);
        ListSetHolder oaHolder = new ListSetHolder();
        ErrorCode errorCode = omOrder.getAllChildren(oaHolder, true);
        // When the children cannot be read, the id stays empty.
        if (ErrorCode.errorCN != errorCode) {
          List<OmOrderAction> orderActionsList = (List<OmOrderAction>)oaHolder.value;
          ListSetHolder anyListHolder = new ListSetHolder();
          Assignment tempAssignment = null;
          for (OmOrderAction orderAction : orderActionsList) {
            if (OrderActionStatusTP.CA != orderAction.getorderActionStatus())
            {
              orderAction.getAssignments(anyListHolder);
              ListSet oaAssignmentsListSet = (ListSet)anyListHolder.value;
              Iterator _itr = oaAssignmentsListSet.iterator();
              while (_itr.hasNext()) {
                tempAssignment = (Assignment)_itr.next();
                if ((tempAssignment.getStepImplementationFunctionVal().equals("mellano.oms.cust.osact.general.NotifyESB")) && (AssignmentStateTP.SF.equals(tempAssignment.getAssignmentState()))) {
                  stepInstanceID = tempAssignment.getStepInstanceIdVal();
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return stepInstanceID;
    } finally {
      // The transaction is ended and the previous session restored only when a session swap took
      // place, including after an exception.
      if (previousSession != null) {
        IlSession.endTransaction(true);
        ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(previousSession);
        LOG.info(" Setting Previous Session. ");
      }
    }
    return stepInstanceID;
  }

  /**
   * Uses the order's unit id as the criteria string; returns null when the id is missing, or when
   * an exception occurs, in which case message 3009 is pushed.
   */
  public String calculateCriteria(OmOrderAction iOrderAction)
  {
    try
    {
      String criteria = null;

      String orderId = null;

      orderId = iOrderAction.getOrderVal(false).getOrderUnitIdVal();

      if (orderId == null)
        return null;
      criteria = Utils.strCast(orderId);
      return criteria;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
    return null;
  }

  /**
   * Marks the sync step of each synchronized order action Success and returns the first failing
   * status. Only when every step succeeds does it set this activity's own completion status and
   * ask ActivityServicesImpl to complete all sync activities. Any exception is reported as message
   * 1000394 and gives an error.
   */
  @SuppressWarnings("unchecked")
protected ErrorCode completeActivityAndOAs()
  {
    try
    {
      List mSyncOaList = getSynchronizedProcessObjects();
      ErrorCode status = ErrorCode.successCN;
      Iterator itr = mSyncOaList.iterator();
      while (itr.hasNext()) {
        OmOrderActionImpl oa = (OmOrderActionImpl)itr.next();
        status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
        if (status != ErrorCode.successCN) {
            return status;
         }
      }
      setActivityCompletionStatus(ActivityCompletionStatusTP.Success, (OmsBpaStepInst)(Object)getStepInstance(true));

      status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
      if (status != ErrorCode.successCN) {
        return status;
      }
      return status;
    }
    catch (Exception e) {
      IlMessage msg = new IlMessage(1000394, "PostCloseOrderActivity completeActivityAndOAs Failed", e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }

  public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder oActivityCompletionStatus)
  {
    SyncStepStatusTP.SyncStepStatus stepStatus = super.getActivityProcessingMode(oActivityCompletionStatus);
    // a waiting step is processed right away
    if (stepStatus == SyncStep.waitingCN) {
      stepStatus = SyncStep.inProcessCN;
    }
    return stepStatus;
  }
}
