/*
 * Keeps persistent counters of assigned and pending lines, one record per key made of customer id,
 * plan subtype, action-type group, GAMA and credit study joined with "__". updateRecord walks a
 * list of order actions and reads GAMA and credit study from each one's main item.
 * calculateAccumiliatedTotalDiff then picks the deltas from the action type and the activity, and
 * updateRecordInner finds or creates each affected record and adds the deltas to its totals, which
 * are stored as strings. A submit also writes an accumulated flag on the order action, which a
 * later cancel reads to decide whether to undo the pending increment. Data-manager failures are
 * pushed onto the session message stack as message 3009 instead of being thrown.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.params.IntegerHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apcore.ApFilterImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.db.X_ACC_LINES_PER_GAMA;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.util.Iterator;
import java.util.List;

/**
 * <dd>
 * Description
 * Class for performing logic on the AccumulatedLinesPerGama Object in OMS DB
 * </dd>
 */

public abstract class AccumulatedLinesPerGama extends IlEntity implements Persistent, OnCreate ,ValueMapFilter
{
  /**
   * Name of the attribute used as primary key; its value is the "__"-joined five-part string built
   * by fiveKeysToObjName.
   */
  public static final String atch$AccumulatedLinesPerGama$PrimaryKey = "ObjName";
  private static final Log LOG = LogManagerFactory.get().find(AccumulatedLinesPerGama.class);
  /**
   * Activity names compared against the accumilateActivity argument to choose which totals move.
   */
  public static final String AccLinesPerGamaCloseOrderActionCN = "CloseOrderAction";
  public static final String AccLinesPerGamaSubmitOrderActivityCN = "SubmitOrderActivity";
  public static final String AccLinesPerGamaImmCancelOrderServiceCN = "ImmCancelOrderService";
  public static final String AccLinesPerGamaHeavyCancelOrderServiceCN = "HeavyCancelOrderService";
  public static final String INITIAL_TOTAL_VALUE = "1";
  /**
   * Deltas passed to updateRecordInner; TOTAL_NO_CHANGE leaves that total at its stored value, or
   * sets it to 0 when nothing is stored yet.
   */
  public static final Integer INCREASE_TOTAL = 1;
  public static final Integer DECREASE_TOTAL = -1;
  public static final Integer TOTAL_NO_CHANGE = 0;
  /**
   * Action-type group names, both matched in calculateAccumiliatedTotalDiff and used as the third
   * key component; isExistActionTypeGroup returns them.
   */
  public static final String accLinesPerGamaActionTypeProvideCN = "Provide";
  public static final String accLinesPerGamaActionTypeCeaseCN = "Cease";
  public static final String accLinesPerGamaActionTypeSuspendCN = "Suspend";
  public static final String accLinesPerGamaActionTypeReestablishCN = "Reestablish";
  public static final String accLinesPerGamaActionTypeResumeCN = "Resume";
  public static final String accLinesPerGamaActionTypeChangeOwnershipCN = "ChangeOwnership";
  // Status type constant
  public static final String accLinesPerGamaStatusProvideCN = "Provide";
  public static final String accLinesPerGamaStatusCeaseCN = "Cease";
  public static final String accLinesPerGamaStatusSuspendCN = "Suspend";
  
  public static final String PlabSubTypeCN = "Plan Type";

  public abstract String getCUSTOMER_ID();

  public abstract void setCUSTOMER_ID(String CUSTOMER_ID1);

  public abstract String getPLAN_SUB_TYPE();

  public abstract void setPLAN_SUB_TYPE(String PLAN_SUB_TYPE1);

  public abstract String getOA_GROUP_TYPE();

  public abstract void setOA_GROUP_TYPE(String OA_GROUP_TYPE1);

  public abstract String getGAMA();

  public abstract void setGAMA(String GAMA_STR);

  public abstract String getCREDIT_STUDY();

  public abstract void setCREDIT_STUDY(String CREDIT_STUDY_str);

  public abstract String getTOTAL_PENDING();

  public abstract void setTOTAL_PENDING(String TOTAL_PENDING_Int);

  public abstract String getTOTAL_ASSIGNED();

  public abstract void setTOTAL_ASSIGNED(String TOTAL_ASSIGNED_Int);

  /**
   * On DataManagerException the error is pushed to the session message stack and null is returned,
   * so callers must check for null.
   */
  public static AccumulatedLinesPerGama find(String a_pk) {
    AccumulatedLinesPerGama accumulatedLinesPerGamaObj = null;
    try {
      accumulatedLinesPerGamaObj = (AccumulatedLinesPerGama) DataManagerFactory.get().queryByPrimaryKey(
          AccumulatedLinesPerGama.class, a_pk);

    } catch (DataManagerException e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);// Add to error MsgStack
    }
    return accumulatedLinesPerGamaObj;
  }

  public static IlEntity create(String pk) throws DataManagerException {
    return (IlEntity) DataManagerFactory.get().create(AccumulatedLinesPerGama.class, pk);

  }

  /**
   * Each order action is processed independently; the returned status is the one from the last
   * action processed, and an empty list returns success without touching any record.
   */
  public static ErrorCode updateRecord(String accumilateActivity, List<OmOrderAction> oaList, String orderId, String customerId,
      String planSubtype, String oaActionType, String oaPrevActionType) {
    OmOrderAction oa = null;
    IntegerHolder totalAssignedH;
    IntegerHolder totalPendingH;
    ErrorCode status = ErrorCode.successCN;
    String gama = null;
    String creditStudy = null;
    boolean accumulatedPerformedVal = false;
    Iterator<OmOrderAction> iOrderAction = oaList.iterator();
    while (iOrderAction.hasNext()) { // Loop over OA
      oa = iOrderAction.next();
      totalAssignedH = new IntegerHolder();
      totalPendingH = new IntegerHolder();
      // Read before any update, so a cancel sees the flag written by an earlier submit rather than
      // one set during this call.
      accumulatedPerformedVal = isAccumulatedPerformed(oa);
      IlEntityHolder objH = new IlEntityHolder();
      ApItem mainItem = oa.getAPITEM_RELVal();// get mainItem from orderAction
      gama = null;
      creditStudy = null;
      // GAMA and credit study come from the main item's attributes and become the fourth and fifth
      // key parts; a missing attribute ends up as "null" in the key.
      gama = mainItem.getAttribute("Subscriber_GAMA");
      creditStudy = mainItem.getAttribute("Credit_Study");
      // A DataManagerException for one order action is recorded and the loop moves on to the next
      // action.
      try {
        status = calculateAccumiliatedTotalDiff(customerId, planSubtype, oaActionType, gama, creditStudy, oa, accumilateActivity,
            totalAssignedH, totalPendingH, objH, accumulatedPerformedVal, oaPrevActionType);
      } catch (DataManagerException e) {
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);// Add to error MsgStack
      }
    }
    return status;
  }

  /**
   * For Provide, Suspend and Cease, a submit adds 1 to pending and sets the flag, a close moves 1
   * from pending to assigned, and a cancel removes 1 from pending only when the flag is set; for
   * Resume, Reestablish and ChangeOwnership, only a close moves assigned counts between keys.
   * Action types that match no group change nothing; accumilateActivity must be non-null whenever
   * the action type matches a group. The method always returns success.
   */
  private static ErrorCode calculateAccumiliatedTotalDiff(String customerId, String planSubtype, String actionType, String gama,
      String creditStudy, OmOrderAction oa, String accumilateActivity, IntegerHolder totalAssignedH, IntegerHolder totalPendingH,
      IlEntityHolder objH, boolean accumulatedPerformedVal, String prevActionType) throws DataManagerException {
    ErrorCode status = ErrorCode.successCN;
    String orderActionType = actionType;
    String actualActionType = null;
    // A null action type matches no branch, because each comparison calls equals on the constant.
    if (accLinesPerGamaActionTypeProvideCN.equals(orderActionType)) {
      if (accumilateActivity.equals(AccLinesPerGamaSubmitOrderActivityCN)) {
        updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, TOTAL_NO_CHANGE, INCREASE_TOTAL);
        // The flag is written only after pending was raised, so a later cancel decrements pending
        // only for actions whose submit incremented it.
        updateOrderActionDynAttributeInDB(oa, OmDYNAtrNameImplTP.IS_ACCUMULATED_PERFORMED, Boolean.TRUE);
      } else if (accumilateActivity.equals(AccLinesPerGamaCloseOrderActionCN)) {
        updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, INCREASE_TOTAL, DECREASE_TOTAL);
      } else if ((accumilateActivity.equals(AccLinesPerGamaImmCancelOrderServiceCN) || 
          accumilateActivity.equals(AccLinesPerGamaHeavyCancelOrderServiceCN)) && accumulatedPerformedVal) {
          updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, TOTAL_NO_CHANGE, DECREASE_TOTAL);
      }
    } else if (accLinesPerGamaActionTypeSuspendCN.equals(orderActionType)) {
      if (accumilateActivity.equals(AccLinesPerGamaSubmitOrderActivityCN)) {
        updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, TOTAL_NO_CHANGE, INCREASE_TOTAL);
        updateOrderActionDynAttributeInDB(oa, OmDYNAtrNameImplTP.IS_ACCUMULATED_PERFORMED, Boolean.TRUE);
      } else if (accumilateActivity.equals(AccLinesPerGamaCloseOrderActionCN)) {
        updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, INCREASE_TOTAL, DECREASE_TOTAL);
        // A suspended line also leaves the Provide assigned count, so across the two keys it moves
        // from Provide to Suspend.
        updateRecordInner(customerId, planSubtype, accLinesPerGamaActionTypeProvideCN, gama, creditStudy, DECREASE_TOTAL, TOTAL_NO_CHANGE);
      } else if ((accumilateActivity.equals(AccLinesPerGamaImmCancelOrderServiceCN) || 
          accumilateActivity.equals(AccLinesPerGamaHeavyCancelOrderServiceCN)) && accumulatedPerformedVal) {
          updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, TOTAL_NO_CHANGE, DECREASE_TOTAL);
      }
    } else if (accLinesPerGamaActionTypeCeaseCN.equals(orderActionType)) {
      if (accumilateActivity.equals(AccLinesPerGamaSubmitOrderActivityCN)) {
        updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, TOTAL_NO_CHANGE, INCREASE_TOTAL);
        updateOrderActionDynAttributeInDB(oa, OmDYNAtrNameImplTP.IS_ACCUMULATED_PERFORMED, Boolean.TRUE);
      } else if (accumilateActivity.equals(AccLinesPerGamaCloseOrderActionCN)) {
        updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, INCREASE_TOTAL, DECREASE_TOTAL);
        // The ceased line is taken from the Suspend assigned count only when the previous action
        // was Suspend; any other value, including null, takes it from Provide.
        if (accLinesPerGamaActionTypeSuspendCN.equals(prevActionType)) {
          actualActionType = accLinesPerGamaActionTypeSuspendCN;
        } else {
          actualActionType = accLinesPerGamaActionTypeProvideCN;
        }
        updateRecordInner(customerId, planSubtype, actualActionType, gama, creditStudy, DECREASE_TOTAL, TOTAL_NO_CHANGE);
      } else if ((accumilateActivity.equals(AccLinesPerGamaImmCancelOrderServiceCN) ||
          accumilateActivity.equals(AccLinesPerGamaHeavyCancelOrderServiceCN)) && accumulatedPerformedVal) {
          updateRecordInner(customerId, planSubtype, orderActionType, gama, creditStudy, TOTAL_NO_CHANGE, DECREASE_TOTAL);
      }
    } else if (accLinesPerGamaActionTypeResumeCN.equals(orderActionType)) {
      if (accumilateActivity.equals(AccLinesPerGamaCloseOrderActionCN)) {
        // A resumed line moves from the Suspend assigned count back to the Provide assigned count;
        // pending is not touched.
        updateRecordInner(customerId, planSubtype, accLinesPerGamaActionTypeProvideCN, gama, creditStudy, INCREASE_TOTAL, TOTAL_NO_CHANGE);
        updateRecordInner(customerId, planSubtype, accLinesPerGamaActionTypeSuspendCN, gama, creditStudy, DECREASE_TOTAL, TOTAL_NO_CHANGE);
      }
    } else if (accLinesPerGamaActionTypeReestablishCN.equals(orderActionType)) {
      if (accumilateActivity.equals(AccLinesPerGamaCloseOrderActionCN)) {
        // A reestablished line moves from the Cease assigned count back to Provide.
        updateRecordInner(customerId, planSubtype, accLinesPerGamaActionTypeProvideCN, gama, creditStudy, INCREASE_TOTAL, TOTAL_NO_CHANGE);
        updateRecordInner(customerId, planSubtype, accLinesPerGamaActionTypeCeaseCN, gama, creditStudy, DECREASE_TOTAL, TOTAL_NO_CHANGE);
      }
    } else if (accLinesPerGamaActionTypeChangeOwnershipCN.equals(orderActionType)) {
      if (accumilateActivity.equals(AccLinesPerGamaCloseOrderActionCN)) {
        if (accLinesPerGamaActionTypeSuspendCN.equals(prevActionType)) {
          actualActionType = accLinesPerGamaActionTypeSuspendCN;
        } else {
          actualActionType = accLinesPerGamaActionTypeProvideCN;
        }
        ApItem newMainItem = (ApItem) oa.getAPITEM_RELVal();
        // The old owner's id comes from the main item's previous item, which must exist here; the
        // line then moves from the old customer's key to the new customer's key under the same
        // group.
        String prevCustID = newMainItem.getPreviousItem().getCustomerIdVal();
        updateRecordInner(prevCustID, planSubtype, actualActionType, gama, creditStudy, DECREASE_TOTAL, TOTAL_NO_CHANGE);
        updateRecordInner(customerId, planSubtype, actualActionType, gama, creditStudy, INCREASE_TOTAL, TOTAL_NO_CHANGE);
      }
    }
    return status;
  }

  /**
   * Totals are stored as decimal strings. For example, a stored TOTAL_ASSIGNED of "4" with a delta
   * of -1 becomes "3", while a record with nothing stored takes the delta itself, so a new record
   * given -1 gets "-1". A non-numeric stored value makes Integer.valueOf throw
   * NumberFormatException, which is not caught here.
   */
  public static void updateRecordInner(String customerId, String planSubtype, String oaActionType, String gama, String creditStudy,
      Integer totalAssignedDelta, Integer totalPendingDelta) {
    ErrorCode status;
    // For example, customer "100", subtype "P", group "Provide", GAMA "A" and credit study "Y"
    // give the key "100__P__Provide__A__Y".
    String pk = fiveKeysToObjName(customerId, planSubtype, oaActionType, gama, creditStudy);
    IlEntityHolder objH = new IlEntityHolder();
    status = findOrCreateAccumulateLinesPerGAMAObj(pk, objH);
    if (ErrorCode.successCN == status && objH.value != null) {
      AccumulatedLinesPerGama accumulatedLinesPerGama = (AccumulatedLinesPerGama) objH.value;
      // Increase/Decrease Total Assigned in OMSDB
      Integer totalAssigned = null;
      Integer totalPending = null;
      if (accumulatedLinesPerGama.getTOTAL_ASSIGNED() != null) {
        totalAssigned = Integer.valueOf(accumulatedLinesPerGama.getTOTAL_ASSIGNED()) + totalAssignedDelta;
        LOG.info("AccumulatedLinesPerGama : Total Assigned value = " + totalAssigned + " for pk = " + pk);
      } else {
        totalAssigned = totalAssignedDelta;
        LOG.info("AccumulatedLinesPerGama : Total Assigned value = " + totalAssigned + " for pk = " + pk);
      }
      // Increase/Decrease Total Pending in OMSDB
      if (accumulatedLinesPerGama.getTOTAL_PENDING() != null) {
        totalPending = Integer.valueOf(accumulatedLinesPerGama.getTOTAL_PENDING()) + totalPendingDelta;
        LOG.info("AccumulatedLinesPerGama : Total Pending  value = " + totalPending + " for pk = " + pk);
      } else {
        totalPending = totalPendingDelta;
        LOG.info("AccumulatedLinesPerGama : Total Pending  value = " + totalPending + " for pk = " + pk);
      }
      accumulatedLinesPerGama.setTOTAL_ASSIGNED(String.valueOf(totalAssigned));
      accumulatedLinesPerGama.setTOTAL_PENDING(String.valueOf(totalPending));

    } else {
      // A failed find-or-create is only logged; the caller gets no error status and the deltas are
      // dropped.
      LOG.error("AccumulatedLinesPerGama Object wasnt found for PK = " + pk);
    }
  }

  /**
   * The caller's transaction is suspended around the write and the finally block resumes it even
   * if the cast or the update throws. Only the dynamic attribute's integer value column is
   * updated.
   */
  private static void updateOrderActionDynAttributeInDB(OmOrderAction oa, OmDYNAtrNameTP.OmDYNAtrName iDynAtrName, Boolean performed)
      throws DataManagerException {
    Transaction.suspend();
    try {
      OmOrderActionPHD oaPHD = (OmOrderActionPHD) oa;
      // The attribute is added or updated in the order action's container first, so
      // getDynAtrByName below returns the entry that holds the new value.
      oaPHD.addDynAtrToContainer(iDynAtrName, performed); // Add/Update dynamic to the list
      // Save Dynamic attribute changes
      DynOrderingAtr dynAtrToUpdate = oaPHD.getDynAtrByName(iDynAtrName);
      // update DB Attribute
      Attribute[] attrsToUpdate = { DynOrderingAtr._AtrValue_Int };
      DataManagerFactory.get().updateAttributes(dynAtrToUpdate, attrsToUpdate);
    } finally {
      Transaction.resume();
    }
  }

  
  /**
   * Null or empty text counts as 0; any other text is parsed and throws NumberFormatException if
   * it is not an integer.
   */
  public static Integer getTotalAssignedOrPending(String total) {
    if (Utils.isNullOrEmpty(total))
      return 0;
    return Integer.valueOf(total);
  }

  /**
   * Returns success only when the factory reports success and the holder actually contains an
   * entity; every other outcome becomes errorCN.
   */
  public static ErrorCode findOrCreateAccumulateLinesPerGAMAObj(String pk, IlEntityHolder objH) {
    ErrorCode status = ErrorCode.successCN;
    status = Factory.findOrCreateEntity(AccumulatedLinesPerGama.class, pk, objH);
    if (ErrorCode.successCN == status && objH.value != null)
      return status;
    else
      return ErrorCode.errorCN;
  }

  /**
   * The order action must be an OmOrderActionImpl; when the flag attribute is absent, the result
   * is false.
   */
  public static boolean isAccumulatedPerformed(OmOrderAction oaImpl) {
    boolean accumulatedPerformedVal = false;
    DynOrderingAtr isAccumulatedPerformedAtr = ((OmOrderActionImpl) oaImpl).getDynAtrByName(OmDYNAtrNameImplTP.IS_ACCUMULATED_PERFORMED);
    if (isAccumulatedPerformedAtr != null) {
    accumulatedPerformedVal = isAccumulatedPerformedAtr.getDynAtrValAsBoolean();    
    }
    
    return accumulatedPerformedVal;
  }
  
  /**
   * Reverses fiveKeysToObjName by splitting through ApFilterImpl. If the split yields fewer than
   * five parts, the indexing throws and is caught, and any setters already called keep their
   * values.
   */
  public static void objNameToFiveKeys(String parObjName, X_ACC_LINES_PER_GAMA objX_ACC_LINES_PER_GAMA) {
    try {
      String[] fiveKeys = ApFilterImpl.objNameToFiveKeys(parObjName);
      objX_ACC_LINES_PER_GAMA.setCUSTOMER_ID(fiveKeys[0]);
      objX_ACC_LINES_PER_GAMA.setPLAN_SUB_TYPE(fiveKeys[1]);
      objX_ACC_LINES_PER_GAMA.setOA_GROUP_TYPE(fiveKeys[2]);
      objX_ACC_LINES_PER_GAMA.setGAMA(fiveKeys[3]);
      objX_ACC_LINES_PER_GAMA.setCREDIT_STUDY(fiveKeys[4]);
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);// Add to error MsgStack
    }
  }
  
  /**
   * Null parts are appended as "null", and a part that itself contains "__" would make the key
   * impossible to split back into the same five parts.
   */
  public static String fiveKeysToObjName(String parCUSTOMER_ID, String parPLAN_SUB_TYPE, String parOA_GROUP_TYPE, String parGAMA,
      String parCREDIT_STUDY) {
    StringBuilder sbPK = new StringBuilder();
    sbPK.append(parCUSTOMER_ID).append("__");
    sbPK.append(parPLAN_SUB_TYPE).append("__");
    sbPK.append(parOA_GROUP_TYPE).append("__");
    sbPK.append(parGAMA).append("__");
    sbPK.append(parCREDIT_STUDY);
    return sbPK.toString();
  }
  
  /**
   * Finds or creates the record for pk and reports success only when one is held; no totals are
   * changed.
   */
  public static ErrorCode saveResultsToDB(String pk, int totalIncrementorValue) {
    ErrorCode status = ErrorCode.successCN;
    IlEntityHolder objH = new IlEntityHolder();
    status = Factory.findOrCreateEntity(AccumulatedLinesPerGama.class, pk, objH);
    if (ErrorCode.successCN == status && objH.value != null)
      return status;
    else
      return ErrorCode.errorCN;
  }

  /**
   * Groups are tested in a fixed order and the first match wins; null means the action type
   * belongs to no tracked group.
   */
  public static String isExistActionTypeGroup(ActionTypeTP.ActionType actionType) {
    if (OaNameGroupPHDImpl.getInst().isAccLinesPerGamaProvideOA(actionType))
        return accLinesPerGamaActionTypeProvideCN;
    else if (OaNameGroupPHDImpl.getInst().isAccLinesPerGamaCeaseOA(actionType))
      return accLinesPerGamaActionTypeCeaseCN;
    else if (OaNameGroupPHDImpl.getInst().isAccLinesPerGamaSuspendOA(actionType))
     return accLinesPerGamaActionTypeSuspendCN;
    else if (OaNameGroupPHDImpl.getInst().isAccLinesPerGamaReestablishOA(actionType))
      return accLinesPerGamaActionTypeReestablishCN;
    else if (OaNameGroupPHDImpl.getInst().isAccLinesPerGamaResumeOA(actionType))
      return accLinesPerGamaActionTypeResumeCN;
    else if (OaNameGroupPHDImpl.getInst().isAccLinesPerGamaChangeOwnershipOA(actionType))
      return accLinesPerGamaActionTypeChangeOwnershipCN;
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
