package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.Initializer;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity Implementation <br/>
 * BpaAct short: RequestOrderFulfillment <br/>
 */
public abstract class RequestOrderFulfillmentImpl extends mellano.oms.osact.general.RequestOrderFulfillment {

  /**
   * Operation code passed to AutoLaunch together with the step instance id when a held step is
   * registered for a later launch.
   */
  public static final String operationCodeCN = "REACT";
  public static final String atch$RequestOrderFulfillmentImpl$PrimaryKey = "ObjName";

  /************************************************************************
   * Begin User Defined Fields (shared among all activities)
   ************************************************************************/
  private final static String errorDeliveryGroupIsNotSame = "DeliveryGroup of OA's should be same";
  /************************************************************************
   * End User Defined Fields
   ************************************************************************/

  /**
   * A reference to a {@link Log} object for logging purpose
   */
  public static final Log log = LogManagerFactory.get().find(RequestOrderFulfillmentImpl.class);

  /**
   * finds a BpaActImpl by primary key
   *
   * @return the object, or <code>null</code> if not found
   */
  public static IlEntity find(String pk) {
    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(RequestOrderFulfillmentImpl.class, pk);
  }

  /**
   * creates a BpaActImpl by primary key
   *
   * @param pk the id/name.
   */

  public static IlEntity create(String pk) throws DataManagerException {
    return (IlEntity) DataManagerFactory.get().create(RequestOrderFulfillmentImpl.class, pk);
  }

  /**
   * Runs the activity whose BPA primary key is passed
   *
   * @param step StepInst BPA Activity
   */

  public static void run(StepInst step) {
    ActivityManager.getInstance().runActivity(step);
  }

  /**
   * Activity's main method, called by the
   * activity-management services to perform the business logic of the activity.
   *
   * @param oCompleteActivity returns with <code>false</code> if this is a two-phase SRT activity,
   * and the activity-manager should be disabled from completing it
   * @param oCompletionStatus if boolean parameter is set to <code>false</code> value is meaningless,
   * else holds the status of the activity execution (success/any of the Failure states)
   */
  public ErrorCode run(final mellano.epi.util.params.BooleanHolder oCompleteActivity, final ActivityCompletionStatusHolder oCompletionStatus) {

    // The hold check runs before super.run, so a held step does no activity work in this call.
    BooleanHolder holdIndH = new BooleanHolder();
    if (handleHoldDate(holdIndH) != ErrorCode.successCN) {
      oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
      return ErrorCode.errorCN;
    }
    // A held step returns success without touching oCompletionStatus or oCompleteActivity.
    if (holdIndH.value == true) {
      return ErrorCode.successCN;
    }

    ErrorCode returnStatus = super.run(oCompleteActivity, oCompletionStatus);

    // Sync activities are completed only when super.run did not return errorCN, and their result
    // replaces its status.
    if (returnStatus != ErrorCode.errorCN) {
      returnStatus = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
    }
    return returnStatus;

  }

  /********************************
   * OVERRIDE
   ***********************************/
  public ErrorCode load(final BooleanHolder ioIsToPromptForm) {

    return ErrorCode.successCN;
  }

  /********************************
   * UTILITY FUNCTIONS
   ***********************************/

  public ErrorCode handleHoldDate(final BooleanHolder o_holdIndH) {

    // Reset first so every early return below reports "not held".
    o_holdIndH.value = false;
    DateHolder holdUntilDateH = new DateHolder();
    OmOrderAction orderAction = getorderActionRef();

    // If any order action under the order has a work order id, no hold date is calculated, the
    // holder stays null and the step is not held.
    boolean isWithWorkOrder = false;
    if (orderAction != null) {
      OmOrderImpl order = (OmOrderImpl) orderAction.getorder();

      List<OmOrderActionImpl> omOrderActionList = order.getChildProcessObjects();
      for (OmOrderActionImpl orderActions : omOrderActionList) {
        if (orderActions.getWorkOrderId() != null) {
          isWithWorkOrder = true;
          break;
        }
      }

      if (isWithWorkOrder == false) {
        if (calcHoldUntilDate(holdUntilDateH) != ErrorCode.successCN) {
          return ErrorCode.errorCN;
        }
      }
    }

    // A null hold date means there is no hold: no order action, a work order present, or nothing
    // calculated.
    if (holdUntilDateH.value == null) {
      return ErrorCode.successCN;
    }
    
    DateHolder currentDateH = new DateHolder();
    DateTime.getCurrentDate(currentDateH);

    Date currentDate1 = currentDateH.value;
    Date holdUntilDate = holdUntilDateH.value;

    // The step is held only while now is strictly before the hold date. A date equal to now or
    // already past lets the activity run at once.
    if (currentDate1.compareTo(holdUntilDate) < 0) {
      o_holdIndH.value = true;
      // The assignment gets the hold date before auto-launch registration. If registration fails,
      // the indicator stays true and the date stays set.
      getassignmentRef().setHoldUntilDateVal(holdUntilDate);
      if (registerToAutoLaunch(holdUntilDate) != ErrorCode.successCN) {
        return ErrorCode.errorCN;
      }

      if (markAsSemiFinal() != ErrorCode.successCN) {
        return ErrorCode.errorCN;
      }
    }
    return ErrorCode.successCN;
  }

  public ErrorCode registerToAutoLaunch(Date i_holdUntilDate) {

    // register the launch to autolaunch
    FutureRequest futureRequest = AutoLaunch.registerRequest(i_holdUntilDate, operationCodeCN, getStepInstanceIdVal());
    // A null FutureRequest means registration failed.
    if (futureRequest == null)
      return ErrorCode.errorCN;

    return ErrorCode.successCN;
  }

  public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH) {

    // Read the main product item of the order action
    ApItemHolder mainItemH = new ApItemHolder();
    getProduct(mainItemH);

    // With no main item or no provisioning date, the hold runs to midnight, in the default time
    // zone, at the start of the service required date. For example, 14:35 on a day becomes 00:00
    // that same day. The service required date must not be null here.
    if (mainItemH.value == null || mainItemH.value.getprovisioningDate() == null) {
      o_holdUntilDateH.value = (Date) getorderActionRef().getServiceRequiredDateVal().clone();
      Calendar c = Calendar.getInstance();
      c.setTime(o_holdUntilDateH.value);
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      o_holdUntilDateH.value = c.getTime();
      return ErrorCode.successCN;
    }

    // With a provisioning date, a hold applies only when waiting for the billing date is enabled.
    // Otherwise the holder stays null.
    if (Initializer.isWaitUntilBillingDate() == false) {
      return ErrorCode.successCN;
    }

    mellano.oms.oshooks.BillingHooks.getInstance();
    Date billingDate = mellano.oms.oshooks.BillingHooks.getBillingDate(getorderActionRef());
    // A billing date before DateTime.getDate() leaves the holder null, so there is no hold. A null
    // billing date would throw here.
    if (billingDate.compareTo(DateTime.getDate()) >= 0) {
      o_holdUntilDateH.value = (Date) billingDate.clone();
    }

    return ErrorCode.successCN;
  }

  public ErrorCode check() {
    return ErrorCode.successCN;
  }

  /**
   * Always reports Success.
   */
  public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
    oCompletionStatus.value = ActivityCompletionStatusTP.Success;
    return ErrorCode.successCN;
  }

  protected void updateProducts() {

    // Step 1: Update all products as not relevant
    updateProductStatusAsNotRelevant();

    String orderActionType = getOrderAction().getorderTypeName().getCode();
    if (Utils.isNullOrEmpty(orderActionType) || ActionTypePHDTP.SC.getCode().equals(orderActionType)) {

    } else {
      if (ActionTypeTP.SU.getCode().equals(orderActionType)) {

      }
    }

    super.updateProducts();
  }

  protected void updateProductStatusAsNotRelevant() {
  }
  
  protected void filterProducts() {
    super.filterProducts();
  }

}
