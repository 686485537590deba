/*
 * Adds customer-specific steps to the submit-order activity in the framework's load, check and
 * save phases. load cancels or detaches work orders for order actions that need no technician and
 * collects the TV products negotiated in this order. It also groups the customer's owned products
 * by SAM key, with the most up-to-date shared configuration for each key. check runs a chain of
 * validations (pending-on-pending, courier amend/cancel against NRIS, channel alignment, move-case
 * closing, final cease) and returns the first non-success code. check's channel-alignment step
 * reads the instance fields that load fills. save sets fulfillment options for self-service
 * equipment or SIM additions, subscribes order actions to synchronization, runs cease/cancel rules
 * and updates accumulated-line records.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.NRISCancelOrderRequest;
import mellano.oms.cust.aif.consumer.NRISCancelOrderResponse;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.ocs.CheckCancelOrderServicesImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.foundation.productalignment.IcsForProductAlignment;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osmediation.AccumulatedLinesPerGama;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.NRISInterface;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.ponr.PonrService;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.ProvideContextTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.ocs.CheckCancelOrderServices;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.SubmitOrderActivity;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public   abstract  class  SubmitOrderActivityImpl extends SubmitOrderActivity {
 
	@Override
	protected List<OmOrderAction> getOmOrderActionList () {
		return super.getOmOrderActionList();
	}

    /**
     * Order actions that collectProductForICS finds valid for amend; createAndRunICS passes them
     * to runAmendForOAs.
     */
    protected List<OmOrderActionImpl> oaForAmend = new ArrayList<OmOrderActionImpl>();
    /**
     * Products with no order action, or whose order action cannot be amended; createAndRunICS
     * passes them to runChangeForProducts.
     */
    protected List<ApItem> productsForChange = new ArrayList<ApItem>();
	/**
	 * Main items of this order's order actions whose product definition caption is "TV", filled
	 * during load; when it is empty, channel alignment is switched off.
	 */
	protected List<ApTechImpl> negotiatedTVProducts = new ArrayList<ApTechImpl>();
	/**
	 * Starts true and is cleared by load when no TV product was found; checkChannelAlignment does
	 * nothing while it is false.
	 */
	private boolean isChannelAlignmentNeeded = true;
	/**
	 * Cleared by checkChannelAlignment when it prompts the form outside an ICS session.
	 */
	private boolean isCheckPassSuccessfully = true;
	/**
	 * Products needing update, accumulated by collectProductForICS over every SAM key.
	 */
	protected List<ApItem> productsForAlignment = new ArrayList<ApItem>();
	/**
	 * The customer's owned products after filtering, grouped by SAM key in the order they appear
	 * in the alignment group.
	 */
	protected HashMap<String, List<ApTechImpl>> custProdSortedBySAMkey = new HashMap<String, List<ApTechImpl>>();
	/**
	 * For each SAM key in custProdSortedBySAMkey, the configurations returned by
	 * getListOfMostUpdatedProductSharedConfigurations; products are compared against these to find
	 * the ones needing update.
	 */
	protected HashMap<String, List<ProductSharedConfiguration>> mostUpdateProductSharedConfig = new HashMap<String, List<ProductSharedConfiguration>>();
	/**
	 * Starts at the current date and only moves later, to the latest due date among TV order
	 * actions; it is the date used for the customer product lookup and for the ICS amend and
	 * change runs.
	 */
	private Date lastDueDate = TimeManagerFactory.get().getCurrentDate();
	/**
	 * Taken from the first order action in the list when the shared products are initialised.
	 */
	private String customerId;
	private AlignmentCriteraForSTB alignmentCriteria = new AlignmentCriteraForSTB();
	
	/**
	 * A non-empty map on its own is enough for createAndRunICS to call runChangeForProducts, even
	 * when productsForChange is empty.
	 */
	private Map<String, ApItem> m_productsForTierAlignment = new HashMap<String, ApItem>();
	
	private List<ApItem> m_itemListForCW = new  ArrayList<ApItem>();
	
	private Map<String, ApItem> m_tiersForAlignment = new HashMap<String, ApItem>();

	public static final String atch$SubmitOrderActivityImpl$PrimaryKey = "ObjName";
	private static final Log _log = LogManagerFactory.get().find(SubmitOrderActivityImpl.class);

	/**
	 * Looks up by primary key under the SubmitOrderActivity base class rather than this subclass,
	 * and casts the result to IlEntity.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(SubmitOrderActivity.class, pk);
	}

	/**
	 * Creates the entity under the base class through the data manager; a failure surfaces as
	 * DataManagerException.
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(SubmitOrderActivity.class, pk);
	}

	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		// The superclass load runs first, and any non-success code is returned before the custom
		// steps run.
		ErrorCode errorCode = super.load(ioIsToPromptForm);
		if (errorCode != ErrorCode.successCN) {
			return errorCode;
		}
        populateFulfillmentOptionForIAOrderAction();
		// TV products are loaded before initCustomerSharedProducts because that step uses
		// lastDueDate as the date for the product lookup.
		loadTVProductsFromCurrentOrder();
		initCustomerSharedProducts();
		for(OmOrderAction currOA : this.getOmOrderActionList()){
			WorkOrderDetails woInfo = ((OmOrderActionImpl)currOA).getWorkOrder();
			// Only order actions that have a work order but need no technician are handled here.
			if(woInfo != null && !((OmOrderActionImpl)currOA).isTechRequired()){
				// The work order is cancelled outright when it has no related order actions, or
				// when this order action is its only one. Otherwise only this order action is
				// detached. For example, a work order linked to OA1 and OA2 keeps serving OA2 when
				// OA1 is processed.
				if((woInfo.getRelatedOrderActions().contains(currOA) && woInfo.getRelatedOrderActions().size() == 1) || woInfo.getRelatedOrderActions().isEmpty()){
					AppointmentInterface inter = AppointmentInterface.getInstance();
					WOMStatus status = inter.cancelWorkOrder(woInfo);
					// If the cancellation fails, message 3009 is pushed and load stops with
					// errorCN; later order actions are not processed, and cancellations already
					// made remain.
					if(status.getStatus()){
						((OmOrderActionImpl)currOA).setWorkOrderId(null);						
					}else{
						IlMessage msg = new IlMessage(3009, true);
						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.errorCN;
					}
					
				}else{
					woInfo.removeRelatedOrderAction(currOA);
				}			
			}	
		}
		// Without TV products there is nothing to align, so alignment is disabled; the superclass
		// code is returned in both cases.
		if(negotiatedTVProducts.size() == 0){
			isChannelAlignmentNeeded = false;
			return errorCode;
		}
		return errorCode;
	}
	/**
	 * Scans every order action and keeps main items captioned "TV". If two TV order actions are
	 * due after the current date, lastDueDate ends at the later of the two; due dates earlier than
	 * its current value leave it unchanged.
	 */
	private void loadTVProductsFromCurrentOrder(){
		for(OmOrderAction currOA : getOmOrderActionList()){
			ApItem apItem = currOA.getAPITEM_RELVal();
			if(apItem != null && "TV".equals(apItem.getProductDefinition().getCaptionVal())){
				negotiatedTVProducts.add((ApTechImpl)apItem);
				if(lastDueDate.before(currOA.getDueDateVal())){
					lastDueDate = currOA.getDueDateVal();
				}
			}
		}
	}
	
	public ErrorCode check() {
		ErrorCode errorCode = super.check();
		if (errorCode != ErrorCode.successCN) {
			return errorCode;
		}
		// Pending-on-pending validation runs only when this configuration item has a value and the
		// current order action is not a cancel.
		String blockPendingOnPendingOrderTechnologies = ConfigItemServices.getConfigValueByName("BlockPendingOnPendingOrderTechnologyList");
		if(!StringUtil.isEmptyOrNull(blockPendingOnPendingOrderTechnologies) && this.getOrderAction().isCancel() != BooleanValTP._1){
			// Covers every order action child of the order, not just this activity's list, and
			// stops at the first failing validation.
			List<OmOrderActionImpl> orderActions = this.getOmOrder().getOMORDER_ACTION_CHILDs();
			for(OmOrderActionImpl orderAction :orderActions){
				ApItem mainItem = (ApItem) orderAction.getAPITEM_REL();
				errorCode = ActivityServicesAffiliate.callStartOrderValidationForPendingOnPending(mainItem,orderAction.getCustomerIdVal());
				if(errorCode != ErrorCode.successCN){
					return errorCode;
				}
			}
		}		
		// Each later step runs only when all earlier steps returned success.
		errorCode = checkAmendAndCancelForCourierOAs();
		if(errorCode != ErrorCode.successCN){
			return errorCode;
		}
		errorCode = checkChannelAlignment();
		if(errorCode != ErrorCode.successCN){
			return errorCode;
		}
		
        // checktoCloseCase acts only when this reference order action is a cancelled
        // provide-part-of-move.
        OmOrderActionImpl moveOrderAction =(OmOrderActionImpl) this.getorderActionRef();
        errorCode = checktoCloseCase(moveOrderAction);
        if (errorCode != ErrorCode.successCN) {
            return errorCode;
        }
        
        //Handling the condition to cancel order in case of Partial Move Cancel 
        errorCode=checkFinalCease();
        // Each order action for which validatePrimeDependentCompatibility returns a warning gets a
        // CRM case of type ALL, created against its order. If no order action yields a warning,
        // the final-cease failure is returned. After a successful createCase, errorCode holds that
        // call's success, so check returns success. Any createCase failure returns errorCN at
        // once.
        if(errorCode !=ErrorCode.successCN){
        	
       /* When the final cease fails, open a CRM case for each order action whose
          prime and dependent services are found incompatible. */

 	 OmOrderImpl order = null;
 	 for(OmOrderAction currOA : getOmOrderActionList()){
			String warningMessageText = AlignmentCriteraForSTB.validatePrimeDependentCompatibility(currOA);
			if(warningMessageText != null){
		    	 
			 order = (OmOrderImpl)currOA.getorder(); 
		     String customerID=""; 
		     customerID = currOA.getCustomerIdVal(); //TBD get customer ID from Line Item and not from the OA
		     MlCustomer mlCustomer = MlCustomer.GetCustomerByCustomerId(customerID);
		     String contactID = mlCustomer.getcontact().getContactIdVal();
		     String serviceID=currOA.getAPITEM_RELVal().getServiceIdVal();
		     Long accountID=((OmOrderActionImpl) currOA).getAccountId();
		     // When the order action has no account id, or it equals this particular constant, the
		     // id is taken from the customer instead.
		     if(accountID == null || accountID.equals(-9223372036854775807L))
			 {
			 	accountID=ActivityServicesImpl.getInst().getAccountIDOfCustomer(customerID);
			 }
		     CRMCaseTypeEnum crmCaseType=CRMCaseTypeEnum.ALL;
		  	
		     CrmCaseImpl crmCaseImpl=CrmCaseImpl.createAndInitCrmCase(crmCaseType);
		 	
		     errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase( crmCaseImpl, order );
	             if( errorCode != ErrorCode.successCN )
	            	 return ErrorCode.errorCN;	
			}
 	 }
       
        }
        
        return errorCode;
    }

	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		// Custom save steps run only after the superclass save succeeds.
		ErrorCode errorCode = super.save(oCompletionStatus);
		if (errorCode != ErrorCode.successCN) {
			return errorCode;
		}
		for(OmOrderAction currOA : this.getOmOrderActionList()){
			String salesChannel = currOA.getSalesChannelVal();
			// Only self-service order actions that add new equipment or a new SIM are switched to
			// the CO fulfillment option.
			if(SalesChannelBehaviorTP.SelfServiceBehavior.getCode().equals(salesChannel) && isNewEquipmentOrSIMAdded(currOA)){
				ApTechImpl foAndRMComp = null;
				ApItem mainItem = currOA.getAPITEM_RELVal();
				// Walks from the main item to its first Equipment_SIM component and then to that
				// component's first FULFILLMENT_RETURN component. If either is missing, only the
				// order action's dynamic attribute is set.
				List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = ((ApTechImpl) mainItem).getComponentByCaptionOrCID("Equipment_SIM");
				if (!listRuleAuxMethodsInterface.isEmpty()){
					ApTechImpl equipAndSimComp = (ApTechImpl) listRuleAuxMethodsInterface.get(0); 
					listRuleAuxMethodsInterface = equipAndSimComp.getComponentByCaptionOrCID("FULFILLMENT_RETURN");
					if(!listRuleAuxMethodsInterface.isEmpty()){
						foAndRMComp = (ApTechImpl) listRuleAuxMethodsInterface.get(0);
					}
				}
				if(foAndRMComp != null){
					foAndRMComp.setAttribute("Fulfillment_Options", FulfillmentOptionsTP.CO.getCode());
				}
	            ((OmOrderActionImpl)currOA).addDynAtrToContainer(OmDYNAtrNameTP.FULFILLMENT_OPTION, FulfillmentOptionsTP.CO.getCode());
			}	
			// Every order action in the list is subscribed, whether or not its fulfillment option
			// changed.
			SynchronizationManager.getInstance().subscribeToSynchronization(currOA);
		}
		// Cease/cancel rules run for all order actions after the loop; a rule failure is only
		// logged and does not change the save result.
		runRulesForCeaseAndCancelOA();
		OmOrderActionImpl orderAction = (OmOrderActionImpl) getorderActionRef();
		// Accumulated line records are updated only when the reference order action is not a
		// cancel.
		if(orderAction.isCancel() == BooleanValTP._0){
			String orderId = orderAction.getorder().getExtReferenceNumVal();
			ApItem mainItem = orderAction.getAPITEM_RELVal();
			String customerId = mainItem.getCustomerIdVal();
			// A main item without a "Plan Type" property is recorded under "unknown".
			String planSubType = ((ApTechImpl)mainItem).getPODynProp("Plan Type");
			if (planSubType == null){
				planSubType = "unknown";
			}
			ActionTypeTP.ActionType actionType = orderAction.getorderTypeName();
			
			// Only action types that belong to an accumulation group produce a record; a null or
			// empty group skips the update.
			String oaActionType = AccumulatedLinesPerGama.isExistActionTypeGroup(actionType);
			if(!Utils.isNullOrEmpty(oaActionType)) {
				List<OmOrderAction> syncOaList = getSynchronizedProcessObjects();
				AccumulatedLinesPerGama.updateRecord("SubmitOrderActivity", syncOaList, orderId, customerId, planSubType, oaActionType, null);
			}
		}
		
		if(isChannelAlignmentNeeded && isCheckPassSuccessfully){
				return errorCode;
			}
		return errorCode;
	}
	
	/**
	 * Order actions of type IA get the TE fulfillment option during load; self-service order
	 * actions that add equipment or a SIM are set to CO during save.
	 */
	private void populateFulfillmentOptionForIAOrderAction(){
		for(OmOrderAction currOA : this.getOmOrderActionList()){
        	ActionTypeTP.ActionType oaType = currOA.getOrderTypeNameVal();
        	if(ActionTypeTPImpl.IA.equals(oaType)){
        		 ((OmOrderActionImpl)currOA).addDynAtrToContainer(OmDYNAtrNameTP.FULFILLMENT_OPTION, FulfillmentOptionsTP.TE.getCode());
        	}	
		}
	}
	/**
	 * Looks for an EQIP component under the main item and, inside it, for EQIP and SIM components.
	 * Equipment whose Acquisition_Type is "OWN" is not counted. SIM is always put in the list and
	 * skipped in the loop if null. The result is true as soon as one counted component is new in
	 * the order action, and false when the main item has no EQIP component.
	 */
	public boolean isNewEquipmentOrSIMAdded(OmOrderAction orderAction) {
		boolean check = false;
		ApItem mainItem = orderAction.getAPITEM_RELVal();
		ApTechImpl equipmentAndSIM = ((ApTechImpl) mainItem).getComponentByServiceType("EQIP");
		if(null != equipmentAndSIM){
			ApTechImpl equip = equipmentAndSIM.getComponentByServiceType("EQIP");
			ApTechImpl SIM = equipmentAndSIM.getComponentByServiceType("SIM");
			List<ApTechImpl> equipOrSIM = new TypedListSet(ApTechImpl.class);
			if(equip != null && !"OWN".equals(equip.getAttribute("Acquisition_Type"))){
				equipOrSIM.add(equip);
			}
			equipOrSIM.add(SIM);
			for(ApTechImpl component : equipOrSIM){
				if(null != component && component.isNewItemInOA()){
					check = true;
					break;
				}
			}
		}
		return check;
	}
	/**
	 * Runs EquipmentHelper's cancel rules for each order action; errors are logged with the order
	 * unit id and do not stop the loop.
	 */
	public void runRulesForCeaseAndCancelOA() {
		List<OmOrderAction> oaList=getOmOrderActionList();
		for(OmOrderAction action:oaList) {
			if(EquipmentHelper.runRulesForCancel(action) ==ErrorCode.errorCN) {
				 _log.error("Issue in running Cease/Cancel rule for Order Action: "+action.getOrderUnitIdVal());
			}
		}
	}
	/**
	 * Checks whether partial cancel of a move is allowed and, if so, creates
	 * a final cease order action for the moved-from product.
	 */
	protected ErrorCode checkFinalCease(){
		///for PROVIDE type OA for PR should create a OA for CEASE if partial cease was allowed (was used) 
		for(OmOrderAction orderAction: this.getOmOrderActionList()){
			ActionTypeTP.ActionType actionType = orderAction.getOrderTypeNameVal();
			OaNameGroup oaNameGroup = OaNameGroup.getInstance();
			// Only cancelled provide-part-of-move order actions are considered. The first
			// createFinalCease that returns errorCN ends the loop with errorCN, and order actions
			// that do not match leave the result at success.
			if(oaNameGroup.isProvidePartOfMoveOA( actionType ) && orderAction.isCancel() == BooleanValTP.TRUE){
				boolean isFinalCeaseNeeded =((CheckCancelOrderServicesImpl)CheckCancelOrderServices.getInstance()).isPartialCancelAllowed(orderAction);
				if(isFinalCeaseNeeded){
					ErrorCode errorCode = createFinalCease(orderAction);
					if( errorCode == ErrorCode.errorCN){
						return ErrorCode.errorCN;
					}
				}
			}
		}
		return ErrorCode.successCN;
	}

	/**
	 * Requests a final cease (type FC, context PR) on the moved-from main item through
	 * ApManager.changeProduct. The new order action is started under the moved-from item's
	 * customer and organization, with salability validation off.
	 */
	protected ErrorCode createFinalCease(OmOrderAction orderAction){
		OmOrder order = orderAction.getorder();
		String iOrderUnitId = order.getOrderUnitIdVal();
		List<String> iIds = new ArrayList<String>();
		ProvideContextTP.ProvideContext iIdContext = ProvideContextTP.PR;
		OmOrderAction newOrderAction = null ;
		ActionTypeTP.ActionType newOrderActionType = ActionTypeTPImpl.FC;
		ListHolder oNewOAIDs = new ListHolder() ;
		boolean ignoreFlag = true;
		boolean startProcess = true;
		boolean saveChangeOwnershipOA = true;
		boolean validateOAforCW = true;
		boolean validateSalability = false ;

		ApItem mMainItem = ApController.getMainItem(orderAction); 
		ApItem movedFromMainItem = (ApItem) mMainItem.getService_Move().getMovedFromItemVal();
		// A move without a moved-from item returns errorCN without pushing any message.
		if(movedFromMainItem == null){
			return ErrorCode.errorCN;
		}
		String newCustomerID = null;
		String orgID = null;	
		iIds.add(movedFromMainItem.getAPIdVal());
		newCustomerID = movedFromMainItem.getCustomerIdVal();
		orgID = movedFromMainItem.getOwner().getOrganizationIdVal();
		
		ErrorCode status = null;
		ErrorCodeHolder retStatus = new ErrorCodeHolder(status);
		_log.debug("SubmitOrderActivityImpl:iOrderUnitId "+ iOrderUnitId);
		_log.debug("SubmitOrderActivityImpl:iIds "+ movedFromMainItem.getAPIdVal());
		_log.debug("SubmitOrderActivityImpl:newOrderAction "+ newOrderAction);
		_log.debug("SubmitOrderActivityImpl:newOrderAction = ActionTypeTPImpl.FC");
		_log.debug("SubmitOrderActivityImpl:oNewOAIDs(AP_ID) "+ oNewOAIDs );
		_log.debug("SubmitOrderActivityImpl:ignoreFlag "+ ignoreFlag );
		_log.debug("SubmitOrderActivityImpl:startProcess "+ startProcess);
		_log.debug("SubmitOrderActivityImpl:saveChangeOwnershipOA "+ saveChangeOwnershipOA);
		_log.debug("SubmitOrderActivityImpl:validateOAforCW "+ validateOAforCW);
		_log.debug("SubmitOrderActivityImpl:validateSalability "+ validateSalability);
		_log.debug("SubmitOrderActivityImpl:newCustomerID "+ newCustomerID);
		_log.debug("SubmitOrderActivityImpl:orgID "+ orgID);
		_log.debug("SubmitOrderActivityImpl:ApManager.changeProduct ");
		ApManager.changeProduct(
									iOrderUnitId, 
									iIds,
									iIdContext,
									newOrderAction,
									newOrderActionType,
									oNewOAIDs,
									ignoreFlag,
									startProcess, 
									saveChangeOwnershipOA, 
									validateOAforCW,
									validateSalability, 
									newCustomerID,
									orgID,
									retStatus);
		// Success needs both a successful status and at least one new order action id. In that
		// case the last-step indicator is cleared. A successful status with no new ids falls
		// through to errorCN with no message.
		if( retStatus.value == ErrorCode.successCN ){
			if(oNewOAIDs.value!=null && !oNewOAIDs.value.isEmpty()){
				this.setLastStepInd(false);
				return ErrorCode.successCN;
			}
		}else{

			// On a failed status, message 525 is pushed with this activity's order unit id.
			IlMessage msg = new IlMessage(525,this.getOmOrder().getOrderUnitIdVal());
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
		return ErrorCode.errorCN;
	}
	
	/**
	 * Compares each TV product on its own against the most up-to-date configuration for its SAM
	 * key. The first product that needs an update returns errorCN. For example, with two TV
	 * products where only the second needs an update, both are checked and errorCN is returned.
	 */
	private ErrorCode checkCurrentSharedConfiguration(){
		ErrorCode errorCode = ErrorCode.errorCN;
		for (ApTechImpl apItem : negotiatedTVProducts){
			List<ApTechImpl> productToCheck = new ArrayList<ApTechImpl>();
			productToCheck.add(apItem);
			List<ApItem> needs2UpdateProducts = alignmentCriteria.findProductsToBeUpdated(mostUpdateProductSharedConfig.get(apItem.getSamKeyVal()), productToCheck);
			if(needs2UpdateProducts.size() > 0){
				return errorCode;
			}
		}
		return ErrorCode.successCN;
	}
	private ErrorCode checkChannelAlignment(){
		ErrorCode errorCode = ErrorCode.successCN;
		if(isChannelAlignmentNeeded){
			errorCode = checkCurrentSharedConfiguration();
			if(errorCode != ErrorCode.successCN){
				// Inside an ICS session the error is returned without prompting. Outside one, the
				// form is prompted with the alignment message and the check is marked as failed.
				// In both cases the caller receives the error.
				if(!IlSession.getSession().isIcsSession()){ //outside ICS sessions, prompt the form with the alignment message
					setIsToPromptFormVal(true);
					pushProductAlignmentErrorMessage();
					isCheckPassSuccessfully = false;			
				}
			}
		}
		return errorCode;
	}
	/**
	 * Takes the customer from the first order action, so the list is assumed to hold at least one.
	 * It fetches the customer's owned products as of lastDueDate with a partition key derived from
	 * that customer. It then filters them by the alignment criteria, groups them by SAM key and
	 * computes the most up-to-date configuration for each key.
	 */
	private void  initCustomerSharedProducts() {

        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        boolean iAssigned = false;

        customerId =  this.getOmOrderActionList().get(0).getcustomerId();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
        ListSet alignmentGroup = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, lastDueDate , iAssigned, partitionKey, oStatus);
        
        alignmentCriteria.filterAlignmentGroupByCriteriaAndStatus(alignmentGroup);
    	
        populateProductsMapBySAMkey(alignmentGroup);
        for (Iterator iterator = custProdSortedBySAMkey.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			List<ProductSharedConfiguration> triggerProdSharedList = alignmentCriteria.getListOfMostUpdatedProductSharedConfigurations(custProdSortedBySAMkey.get(key));
			mostUpdateProductSharedConfig.put(key,triggerProdSharedList);
		}
		
	}
	/**
	 * First gathers, for every SAM key, the products that differ from the most up-to-date
	 * configuration. It then sorts each product by its order action. A product with none goes to
	 * productsForChange, and one whose order action is in NE or IN status is skipped. Any other
	 * goes to oaForAmend when its order action is valid for amend, otherwise to productsForChange.
	 */
	public void collectProductForICS(){
		List<ApItem> needs2UpdateProducts = null;
		
		for (Iterator iterator = custProdSortedBySAMkey.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			needs2UpdateProducts = alignmentCriteria.findProductsToBeUpdated(mostUpdateProductSharedConfig.get(key), custProdSortedBySAMkey.get(key));
			if(needs2UpdateProducts != null)
				productsForAlignment.addAll(needs2UpdateProducts);
		}
		OmOrderAction orderAction = null;
		for (ApItem product : productsForAlignment) {
			orderAction = product.getOrderActionVal();
			if(orderAction == null){
				productsForChange.add(product);
				continue;
			}
			if(!OrderActionStatusTP.NE.equals(orderAction.getStatus()) && !OrderActionStatusTP.IN.equals(orderAction.getStatus())){
				if (orderAction.isValidForAmend()){
					oaForAmend.add( (OmOrderActionImpl) orderAction);
				}
				else{
					productsForChange.add(product);
				}
			}
		}
	}
	/**
	 * Appends to any lists already in the map. For example, items A and B with key k1 and C with
	 * key k2 give {k1:[A,B], k2:[C]}.
	 */
	public void populateProductsMapBySAMkey (ListSet alignmentGroup ){
		List<ApTechImpl> sharedProd = null;
		for(Iterator iter = alignmentGroup.iterator(); iter.hasNext();){
			ApTechImpl apItem = (ApTechImpl) iter.next();
			if(!custProdSortedBySAMkey.containsKey(apItem.getSamKeyVal())){
				sharedProd = new ArrayList<ApTechImpl>();
				sharedProd.add(apItem);
				custProdSortedBySAMkey.put(apItem.getSamKeyVal(),sharedProd);
			}
			else{
				custProdSortedBySAMkey.get(apItem.getSamKeyVal()).add(apItem);
			}
		}
		
		
	}

	/**
	 * Amends run before changes, and both use lastDueDate; each run is skipped when its inputs are
	 * empty.
	 */
	private void createAndRunICS(){
		IcsForProductAlignment icsChangeForAlignment = new IcsForProductAlignment( );
		if(oaForAmend != null && ! oaForAmend.isEmpty()){
			icsChangeForAlignment.runAmendForOAs(oaForAmend, lastDueDate);
		}
		if((productsForChange != null && !productsForChange.isEmpty())||(m_productsForTierAlignment != null && !m_productsForTierAlignment.isEmpty()))
		{
			icsChangeForAlignment.runChangeForProducts(productsForChange, m_productsForTierAlignment, lastDueDate, m_tiersForAlignment);
		}

	}
	/**
	 * The alignment text is set as the activity's message rather than pushed on the session
	 * message stack.
	 */
	private void pushProductAlignmentErrorMessage() {
        IlMessage msg = new IlMessage(MsgImpl.AlignmentChannelRequired);
        this.setMessage(msg.getMsgText());
    }
	

    /**
     * Acts only on a cancelled provide-part-of-move order action. For each open CRM case of its
     * order, it asks MoveAddressValidationService whether the main item's address allows closing.
     * If it does, the case is closed and marked Closed on the local object. The first failed close
     * is returned, and everything else returns success.
     */
    public ErrorCode checktoCloseCase(OmOrderActionImpl moveOrderAction) {
        boolean status = false;
        ErrorCode errorCode = ErrorCode.successCN;
        OaNameGroup oaNameGroup = OaNameGroup.getInstance();
        if (oaNameGroup.isProvidePartOfMoveOA(moveOrderAction.getOrderTypeNameVal())
                && moveOrderAction.isCancel() == BooleanValTP.TRUE) {
            ApItem mMainItem = moveOrderAction.getAPITEM_RELVal();
            String addressid = mMainItem.getAddress().getAddressIdVal();
            String orderID = moveOrderAction.getorder().getOrderUnitIdVal();
            List<OmsCrmCase> caseList = OmsCrmCase.getAllCrmCasesForOrder(orderID);
            OmsCrmCase omsCrmCase;
            Iterator it = caseList.iterator();
            while (it.hasNext()) {
                omsCrmCase = (OmsCrmCase) it.next();
                if (omsCrmCase.getmStatus().equals(  CaseStatusTP.Open.getCode())) {
                    status =MoveAddressValidationService.getInstance().checkProvideOAForCloseCase
                        (moveOrderAction, addressid);
                    if (status) {
                    	CrmCaseImpl crmCase=CrmCaseImpl.initMoveCancelCaseToClose(omsCrmCase);
                        errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().closeCase(crmCase);
                        if (errorCode != ErrorCode.successCN) {
                            return errorCode;
                        }
                        omsCrmCase.setmStatus(CaseStatusTP.Closed.getCode());
                    	errorCode = ErrorCode.successCN;
                    }
                }
            }
        }
        return errorCode;
    }
    
    /*
	 * Identify any open assignment corresponding to New NRIS Environment
	 * Check for the PONR - if PONR never reached -> cancel NRIS, if PONR reached -> push an error msg
	 */
	public ErrorCode checkAmendAndCancelForCourierOAs() {
		// The guard below returns success unless this order action is an amend or a cancel, and
		// only order actions whose parent needs shipment go further.
		ErrorCode retCode = ErrorCode.successCN;

		OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();

 		/*
		 * this uc is triggered when the order action is amended or canceled only
		 */
		if (orderAction.isAmend() == BooleanValTP.FALSE && orderAction.isCancel() == BooleanValTP.FALSE) {
			return ErrorCode.successCN;
		}

		OmOrderActionImpl parentOA = (OmOrderActionImpl) orderAction.getParent();

		if (!parentOA.isShipmentRequired()) {
			return ErrorCode.successCN;
		}

		//check if PONR is Reached --> if yes, push an error message and stop process
		if (!PonrService.getInstance().isNRISPonrReachedForOA(parentOA)) {
			/*
			 * Get the CPE request delivery assignment and use its stepInstanceId
			 */
			AssignmentHolder assignmentHolder = new AssignmentHolder();
			// The CPE request delivery assignment's step instance id becomes the NRIS transaction
			// id; without that assignment, nothing has been sent and success is returned after an
			// info log.
			retCode = parentOA.getAssignmentByName("ACTIVITY_DISP_NAME_CPERequestDelivery", assignmentHolder);
			if (retCode == ErrorCode.successCN && assignmentHolder.value != null) {
				String transactionId = assignmentHolder.value.getStepInstanceIdVal();

				NRISCancelOrderRequest cancelOrderRequest = new NRISCancelOrderRequest();
				/*
				 * Set the details of the order to be canceled
				 */
				cancelOrderRequest.setTransactionId(transactionId);
				cancelOrderRequest.setworkOrder(parentOA.getId());

				// The client system, channel and warehouse are fixed values; the work order is the
				// parent order action's id.
				cancelOrderRequest.setcLIENTSYSTEM("BT");
				cancelOrderRequest.setchannel("BT");
				cancelOrderRequest.setcableAccountNumber(((ApTechImpl)parentOA.getAPITEM_RELVal()).getCableAccountNumber());
				cancelOrderRequest.setwarehouse("CODB");

				/*
				 * call the NRIS interface to cancel the order
				 */
				ObjectHolder out = new ObjectHolder();
				// A failed call pushes the connection message. A null response, or any status
				// other than "Success", pushes the NRIS message instead. Both return errorCN.
				retCode = NRISInterface.getNRISInterface().cancelOrder(cancelOrderRequest, out);
				if (retCode != ErrorCode.successCN) {
					IlMessage msg = new IlMessage(MsgImpl.CONNECTION_ERRORCN);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					return ErrorCode.errorCN;
				}

				/*
				 * check the NRISCancelOrderResponse and decide if the cancel was successful or not.
				 */
				NRISCancelOrderResponse outValue = (NRISCancelOrderResponse)out.value;
				if (outValue != null && outValue.getstatus().equals("Success")) {
					return ErrorCode.successCN;
				} else {
					IlMessage msg = new IlMessage(MsgImpl.NRIS_ERRORCN);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					return ErrorCode.errorCN;
				}
			} else {
				_log.info("CPERequestDelivery has not yet been run for OA " +  orderAction.getOrderUnitIdVal());
				return ErrorCode.successCN;
			}
		}

		/*
		 * PONR was already reached. Push an error message and stop.
		 */
		IlMessage msg = null;
		// PONR is already reached at this point, so the order cannot be stopped in NRIS. Message
		// 1000448 is used for an amend and 1000449 for a cancel, and errorCN is returned.
		if (orderAction.isAmend() == BooleanValTP.TRUE) {
			msg = new IlMessage(1000448,parentOA.getOrderUnitIdVal());
		} else if (orderAction.isCancel() == BooleanValTP.TRUE) {
			msg = new IlMessage(1000449,parentOA.getOrderUnitIdVal());
		}
		IlSession.getSession().getMessageStack().push(msg);
		retCode = ErrorCode.errorCN;
		return retCode;
	}

}
