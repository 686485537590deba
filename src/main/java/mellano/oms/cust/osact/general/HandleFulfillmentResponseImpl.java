/*
 * Extends the base fulfillment-response activity with this deployment's behaviour for equipment,
 * validation rules and completion. Static find and create load or make the persisted activity by
 * key, and the static run hands a process step to the activity manager. handleMovementNotification
 * walks the order action's active equipment, marks qualifying pieces that have a serial number,
 * and notifies NRIS about each one. validateRules sets up the rule attributes once, turns rules on
 * or off from the order action's state, and runs the automatic rules. unsubscribeAndComplete runs
 * that validation first, then finishes through the base class. The form hooks load, save and check
 * do nothing except return success.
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
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.phd.osproduct.ItemDiff_Activation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract public class HandleFulfillmentResponseImpl extends mellano.oms.osact.general.HandleFulfillmentResponse{

    
    public static final String atch$HandleFulfillmentResponseImpl$PrimaryKey = "ObjName";
    private static final Log log = LogManagerFactory.get().find(HandleFulfillmentResponseImpl.class);

    /**
     * Looks up the persisted instance whose primary key equals code through the data manager, and
     * casts the result to IlEntity.
     */
    public static IlEntity find(String code) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(HandleFulfillmentResponseImpl.class,code);
    }

    /**
     * Creates a new persisted instance keyed by code; data manager failures propagate to the
     * caller as DataManagerException.
     */
    public static IlEntity create(String code) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(HandleFulfillmentResponseImpl.class,code);
    }

    abstract public boolean getIsActivityInAuthorizeState();
    abstract public void setIsActivityInAuthorizeState(boolean i_newVal);
    
	abstract public boolean getConfirmActivityCompletionIndicator();
    abstract public void setConfirmActivityCompletionIndicator(boolean value);
    
    private boolean isActivityInAuthorizeState = false;
    
    /**
     * Process-step entry point: passes the step instance to the activity manager singleton, which
     * drives the activity.
     */
    public static void run(StepInst step){
    	ActivityManager.getInstance().runActivity(step);        
    }
    
    /**
     * Runs the base activity logic and reports its result.
     * @see mellano.oms.osact.general.HandleFulfillmentResponse#run(mellano.epi.util.params.BooleanHolder,
     *      mellano.oms.infra.domains.ActivityCompletionStatusHolder)
     */
    public ErrorCode run(BooleanHolder oCompleteActivityH, ActivityCompletionStatusHolder oCompletionStatusH)
    {
        // Adds no behaviour of its own; the base implementation fills the completion flag and the
        // status holder.
        return super.run(oCompleteActivityH, oCompletionStatusH);
    }
    
    /**
     * Returns at once when the order action has no related item. It acts only for wireline order
     * actions whose equipment fulfillment options include the TECH code, applying wireline
     * attributes built from the offer's "Plan Type" billing property.
     */
    private void setWirelineAttributesforTechnicianFO() 
    {
        OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();   
        ApTechImpl apItem = (ApTechImpl)oa.getAPITEM_RELVal();
        if(null == apItem) {
            return;
        }
        
        if(oa.isWirelineServiceType()) {  
            Map<String, String> equipmentFOWithApId = ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(oa);                      
            // Only the map's values are compared, so a single entry equal to the TECH code is
            // enough.
            boolean isTechFO = !equipmentFOWithApId.isEmpty() && equipmentFOWithApId.containsValue(FulfillmentOptionsTP.TECH.getCode());
            if(isTechFO){
                String planType = apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
                UtilsImpl.setWirelineAttributes(apItem, planType);
            }
        }
    }
    
    /**
     * Returns success without calling any interface.
     */
    protected ErrorCode invokeInterface() {
        return ErrorCode.successCN;
    }
    
    /**
     * Keys the subscription on the item's order action id and names this step instance as the
     * sender, in the Sender role.
     */
    public SubscribeInput createAndInitSubscribeMessageInput(ApItem apItem)
    {
        SubscribeInput subscInput = (SubscribeInput)Factory.CreateAnon(SubscribeInput.class);
        subscInput.setCorrelationId(apItem.getOrderActionIdVal());
        subscInput.setSenderId(getStepInstanceIdVal());
        subscInput.setRole(SubsriptionRole.Sender);
        return subscInput;
    }
    
    /**
     * A chance to add specific IItemDiff implementor
     * 
     * @return class implementing IItemDiff, or null for a cancel order action
     * @see mellano.oms.osact.general.HandleFulfillmentResponse#getItemDiffImplementorInstance(mellano.oms.oem.OmOrderAction)
     */
    protected IItemDiff getItemDiffImplementorInstance(OmOrderAction orderAction)
    {
        if(orderAction.isCancel() == BooleanValTP.TRUE)
        {
            return null;
        }        
        return (IItemDiff)Factory.CreateAnon(ItemDiff_Activation.class);
    }
    
    /**
     * Only equipment with AP status AC is examined. The loop stops at the first NRIS error and
     * returns error, and any equipment handled before that keeps its new status and notification.
     */
    public ErrorCode handleMovementNotification() {

        OmOrderAction orderAction = getorderActionRef();
        List<ApItem> equipments = EquipmentHelper.getEquipmentsByStatus(orderAction.getAPITEM_REL(), APStatusTP.AC);

        if (equipments.isEmpty()) {
            log.info("No equipments present");
            return ErrorCode.successCN;
        }

        Iterator iter = equipments.iterator();
        while (iter.hasNext()) {

            ApItem equip = (ApItem) iter.next(); 
            // The fulfillment option is read from the equipment's main item, while status and
            // serial number come from the equipment itself.
            String fulfillmentOption = (String) (equip.getMainItem().getAttribute("Fulfillment_Options"));
            String status = (String) equip.getAttribute("Equipment_Status");
            String serialNumber = (String) equip.getAttribute("Serial_Number");

            // Example: a new item with status N whose main item has option TECH qualifies, and the
            // same item with CO or RE does not. The reestablish branch accepts only items that are
            // not new, so new CO or RE equipment never qualifies.
            if ((equip.isNewItem() && CPEStatusTP.N.getCode().equals(status)
                    && !FulfillmentOptionsTP.CO.getCode().equals(fulfillmentOption) 
                    && !FulfillmentOptionsTP.RE.getCode().equals(fulfillmentOption)) 
                    || isResablishWithExistingEquipment(equip)) {
                if (isSerialNoPopulated(serialNumber)) {
                    // The status is set to G before NRIS is called, so it stays G even when the
                    // notification returns error.
                    equip.setAtrValue("Equipment_Status", CPEStatusTP.G.getCode());
                    ErrorCode errorCode = EquipmentHelper.notifyNRIS(orderAction.getOrderUnitIdVal(), equip);
                    if (ErrorCode.errorCN == errorCode) {
                        log.error("Notify NRIS is in error for equipment with APID : " + equip.getAPIdVal());
                        return ErrorCode.errorCN;
                    }
                    log.info("Notify NRIS is successfully");
                }
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * Null, empty and the literal "unknown" count as missing; the check is case-sensitive, so
     * "Unknown" counts as populated.
     */
    public boolean isSerialNoPopulated(String serialNumber) {

        return ((serialNumber != null) && (!"".equals(serialNumber)) && (!"unknown".equals(serialNumber)));
    }

    /**
     * True only when the order action's type name is a reestablish type according to OaNameGroup
     * and the equipment is an existing item.
     */
    public boolean isResablishWithExistingEquipment(ApItem equip) {

        OmOrderAction orderAction = getorderActionRef();
        return (OaNameGroup.getInstance().isReestablishOA(orderAction.getOrderTypeNameVal()) && (!equip
                .isNewItem()));
    }

    /**
     * load method for activity forms handling.
     */
    public ErrorCode load(BooleanHolder ioIsToPromptForm)
    {        
        // Always sets the holder to false, so no form is prompted.
        ioIsToPromptForm.value = false;
        return ErrorCode.successCN;
    }   

    /**
     * Checks the current session user's role ids against the given operations through
     * RoleOperations; with no session user the result is false.
     */
    private boolean isSuperUser(String operators) {

        HrmUserImpl user = (HrmUserImpl)(Object)IlSession.getSession().getUser();

        if (user != null) {
            List roleIdList = user.getmUserRolesVal();

            if (RoleOperations.isOperationAllowed(roleIdList, operators)) {
                return true;
            }
        }

        return false;
    }  

    /**
     * save method for activity forms handling.
     */
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
    {
        // Saves nothing and leaves the completion status holder unchanged.
        return ErrorCode.successCN;
    }
    
    /**
     * check method for activity forms handling.
     */
    public ErrorCode check()
    {        
        // Performs no checks and always passes.
        return ErrorCode.successCN;
    } 
    
    /**
     * Overrided method to allow validation rules execution.
     * @return true
     */
    public boolean isRulesAllowed()
    {
        return true;
    }
    /**
     * @see mellano.oms.osact.general.HandleFulfillmentResponse#setRulesAttributeHook()
     */    
    public ErrorCode setRulesAttributeHook()
    {
        // Runs the base hook first; when that fails, message 381 is pushed with an empty String
        // argument list and error is returned before any rule attribute is set.
        ErrorCode retStatus = null;
        log.info("in mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.setRulesAttributeHook:Start");
        try
        {
            retStatus = super.setRulesAttributeHook();
            if (retStatus != ErrorCode.successCN)
            {
                IlSession.getSession().getMESSAGE_STACKVal().push(381,new TypedList(String.class),null,null,null,null,0);
                return ErrorCode.errorCN;
            }
            List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
            setItemTypesVal(catalogItemsType);
            // False here means the rules look past the first level below the base item.
            setOneLevelSubTreeVal(false);
            
            List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
            setassociationTypes(assTypes);
            
            // Starts with an empty list of relation roles.
            setRelationRolesVal(new TypedList(RoleTP.Role.class));
            setcreateOptionalItems(BooleanValTP.TRUE);
            log.info("in mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.setRulesAttributeHook:End");
        }
        catch(Exception e){
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }

    /**
     * Overrided method to run validation rules action.
     * Assigns the order action's item as the base item for rules when none is set.
     */
    public ErrorCode runRulesForAutomatic()
    {
        log.info("in mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.runRulesForAutomatic:Start");
        
        // Defaults the base item to the order action's item, so a later validateRules call finds
        // it set and skips setting up the attributes again.
        if(getBaseItemForRulesVal() == null)
            setBaseItemForRulesVal(getOrderAction().getAPITEM_REL());
        
        return super.runRulesForAutomatic();
    }        
    
    /**
     * Setup happens only while no base item is set. The rules then run whether they are allowed or
     * not, and runRulesForAutomatic decides what the allowed flag means.
     */
    protected ErrorCode validateRules()
    {
        log.info("mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.validateRules:Start");
        try
        {
            if(getBaseItemForRulesVal() == null)
            {
                if( setRulesAttributeHook() != ErrorCode.successCN)
                {   
                    return ErrorCode.errorCN;
                }
                
                // Replaces the item types chosen by the hook with an empty list, so only CO is in
                // it after the next steps.
                setItemTypesVal(new TypedList(CatalogItemTypeTP.CatalogItemType.class));
                setOneLevelSubTreeVal(false);
                
                // These associations are added to the ones the hook already set.
                addassociationTypes(AssociationTypeTP.RE);
                addassociationTypes(AssociationTypeTP.CN);
                
                additemTypes(CatalogItemTypeTP.CO);
            }
            
            // Example: a cancel order action, or one whose status is TC, sets rules allowed to
            // false; every other order action sets it to true.
            if(getOrderAction().isCancel() != BooleanValTP.TRUE && 
                        getOrderAction().getStatus() != OrderActionStatusTP.TC)
            {
                setRulesAllowedVal(true);
            }
            else
            {
                setRulesAllowedVal(false);
            }
            
            ErrorCode status = runRulesForAutomatic();
            log.info("mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.validateRules:End");
            return status;
        }
        catch(Exception e){
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }
    
    /**
     * A rule failure does not stop completion: it replaces the requested completion status with
     * DeliveryOK before the base class unsubscribes and completes.
     */
    protected ErrorCode unsubscribeAndComplete(
            ActivityCompletionStatusTP.ActivityCompletionStatus activityCompletionStatus,
            SubscribeInput i_subscInput,
            BooleanHolder oCompleteActivityH,
            ActivityCompletionStatusHolder oCompletionStatusH)
    {
        log.info("mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.unsubscribeAndComplete:Start");
        
        ActivityCompletionStatusTP.ActivityCompletionStatus custActivityCompletionStatus = activityCompletionStatus;
        
        try
        {
            
            if(validateRules() != ErrorCode.successCN)
            {
                log.info(this.getClass().getName() + " activity: Validation Rules execution failure.");
                custActivityCompletionStatus = ActivityCompletionStatusTP.DeliveryOK;
            }
            
            // Rules are turned off before the base completion runs, whatever validateRules set.
            setRulesAllowedVal(false);
                    
            ErrorCode status = super.unsubscribeAndComplete(
                    custActivityCompletionStatus,
                    i_subscInput,
                    oCompleteActivityH,
                    oCompletionStatusH);
            
            // A non-success result from the base class is passed on unchanged to the caller.
            if(status != ErrorCode.successCN)
            {
                return status;
            }
            
            log.info("mellano.oms.cust.osact.general.HandleFulfillmentResponseImpl.unsubscribeAndComplete:End");
        }
        catch (Exception e)
        {
            // Exceptions here are only logged, not pushed to the message stack, and the method
            // returns error.
            log.error(this.getClass().getName() + " activity: Problems occures during unsubscribing from AsyncMsgs.");
            return ErrorCode.errorCN;
        }
        
        return ErrorCode.successCN;
    }
}
