/*
 * Activation-response activity that prepares and runs catalog rules before the activity completes,
 * and checks its own fields. validateRules fills in the rule inputs through setRulesAttributeHook
 * when no base item is set, turns rules on and calls runRulesForAutomatic. unsubscribeAndComplete
 * calls validateRules first, then turns rules off and passes completion to the parent class.
 * Failures are reported by pushing a message onto the session message stack and returning errorCN
 * rather than by throwing.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.process.ActivityManager;
import mellano.oms.hrm.Role;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.phd.osact.general.HandleActivationResponse;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Class HandleActivationResponseImpl.
 */
public abstract class HandleActivationResponseImpl extends HandleActivationResponse
{

  public static final String atch$HandleActivationResponse$PrimaryKey = "ObjName";
  private static Log _log = LogManagerFactory.get().find(HandleActivationResponseImpl.class);

  /**
   * Finds HandleActivationResponse Object.
   * 
   * @param pk
   *          String - value of Primary key.
   * @return IlEntity
   */
  public static IlEntity find(String pk)
  {
    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(HandleActivationResponseImpl.class, pk);
  }

  /**
   * Creates HandleActivationResponse Object.
   * 
   * @param pk
   *          String - value of Primary key.
   * @return IlEntity
   * @throws DataManagerException
   */
  public static IlEntity create(String pk) throws DataManagerException
  {
    return (IlEntity) DataManagerFactory.get().create(HandleActivationResponseImpl.class, pk);
  }

  /**
   * runs the activity.
   * 
   * @param step
   *          StepInst.
   */
  public static void run(StepInst step)
  {
    ActivityManager.getInstance().runActivity(step);
  }

  /**
   * Determines if rules should be run; they are not run for collection order actions.
   * 
   * @return boolean Returns true if rules should be run.
   */
  public boolean isRulesAllowed()
  {
    boolean isRulesAllowed = true;
  
    // Rules are skipped only when the order action's type counts as a collection action.
    if (ActivityServicesImpl.getInst().isCollectionOrderAction(getOrderAction().getOrderTypeNameVal())) {
      isRulesAllowed = false;
    }
  
    return isRulesAllowed;
  }

  /**
   * Sets out attributes to setRules service to load rules action.
   * 
   */
  @Override
  public ErrorCode setRulesAttributeHook()
  {
    ErrorCode retStatus = null;
  
    try {
      retStatus = super.setRulesAttributeHook();
      // If the parent hook fails, message 381 is pushed with an empty argument list and none of
      // the settings below are applied.
      if (retStatus != ErrorCode.successCN)
      {
        IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
        return ErrorCode.errorCN;
      }
    
      // Rules cover the retrieved catalog item and association types across the whole subtree,
      // since oneLevelSubTree is false, with no relation roles, and optional items are created.
      List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
      setItemTypesVal(catalogItemsType);
    
      setOneLevelSubTreeVal(false);
      List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
      setassociationTypes(assTypes);
    
    
      setRelationRolesVal(new TypedList(Role.class));
    
      setcreateOptionalItems(BooleanValTP.TRUE);
    }
    catch (Exception e) {
      // Any exception becomes message 3009 on the session stack plus errorCN, so callers never see
      // it thrown.
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }

    return ErrorCode.successCN;
  }

  @Override
  public ErrorCode runRulesForAutomatic()
  {
    // This calls the parent hook, not this class's override, so the catalog and association
    // settings above are not applied here. Only an exact errorCN stops the run; any other status
    // goes on.
    if (isRulesAllowed() && getbaseItemForRules() == null) {
      ErrorCode stat = null;
      stat = super.setRulesAttributeHook();
      if (stat == ErrorCode.errorCN) {
              return ErrorCode.errorCN;
      }
    }
    
    // default item types and relation roles when none were set
    if (getitemTypes().isEmpty() && getrelationRoles().isEmpty()) {
      additemTypes(CatalogItemTypeTP.CO);
      addrelationRoles(RoleTP.SN);
      addrelationRoles(RoleTP.FE);
    }
    
    return (super.runRulesForAutomatic());

  }


  /**
   * Ensures that rules will be executed once in an activity instance run.
   * 
   */
  public void setRulesAllowedVal(boolean newVal)
  {
    try {
      // A failure is only pushed to the message stack, so the caller cannot tell that the flag was
      // not set.
      setrulesAllowed(newVal);
    }
    catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * Runs service setRules and runRulesForAutomatic.
   * 
   */
  protected ErrorCode validateRules()
  {
    try {
      if (getBaseItemForRulesVal() == null) {
        // The overridden hook runs first; the next line then replaces the item types it set with
        // an empty list, while the association types below are added to the ones it set.
        if (setRulesAttributeHook() != ErrorCode.successCN) {
          return ErrorCode.errorCN;
        }
        setItemTypesVal(new TypedList(CatalogItemTypeTP.CatalogItemType.class));
    
        setOneLevelSubTreeVal(false);
        addassociationTypes(AssociationTypeTP.RE);
        addassociationTypes(AssociationTypeTP.CN);
    
        // After this, CO is the only item type.
        additemTypes(CatalogItemTypeTP.CO);
      }
      setRulesAllowedVal(true);
      ErrorCode status = runRulesForAutomatic();
      return status;
    }
    catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }

  /**
   * Unsubscribe and setRules run before finalize the activity.
   * 
   */
  @Override
  protected ErrorCode unsubscribeAndComplete(ActivityCompletionStatusTP.ActivityCompletionStatus activityCompletionStatus, SubscribeInput i_subscInput, BooleanHolder oCompleteActivityH,
      ActivityCompletionStatusHolder oCompletionStatusH)
  {
    ActivityCompletionStatusTP.ActivityCompletionStatus custActivityCompletionStatus = activityCompletionStatus;
    
    try {
      // A failed rules run replaces the incoming completion status with DeliveryOK, whatever it
      // was.
      if (validateRules() != ErrorCode.successCN) {
              custActivityCompletionStatus = ActivityCompletionStatusTP.DeliveryOK;
      }

      // Rules are turned off before the parent completes the activity.
      setRulesAllowedVal(false);
      ErrorCode status = super.unsubscribeAndComplete(custActivityCompletionStatus, i_subscInput, oCompleteActivityH, oCompletionStatusH);
      if (status != ErrorCode.successCN)
      {
        return status;
      }
    }
    catch (Exception e) {
      // Exceptions from rules or from unsubscribing are logged and turned into errorCN.
      _log.error(this.getClass().getName() + " activity: Problems occures during unsubscribing from AsyncMsgs.");
      return ErrorCode.errorCN;
    }

    return ErrorCode.successCN;
  }

  /**
   * Checks if fields on activity are valid.
   */
  @Override
  public ErrorCode check()
  {
    int validationFailureMessageId = 0;
  
    if (this.getActivationStatus() == null) {
      validationFailureMessageId = MsgImpl.ManualHandlingStatusNotProvidedCN;
    }
  
    // Both checks run; when both values are null the later assignment wins, so only
    // StatusDateNotProvidedCN is pushed.
    if (this.getProvisioningDate() == null) {
      validationFailureMessageId = MsgImpl.StatusDateNotProvidedCN;
    }
  
    // Zero means neither check failed.
    if (validationFailureMessageId != 0) {
      IlMessage msg = new IlMessage(validationFailureMessageId);
      IlSession.getSession().getMESSAGE_STACK().push(msg);
      return ErrorCode.errorCN;
    }
  
    return ErrorCode.successCN;
  }
}
