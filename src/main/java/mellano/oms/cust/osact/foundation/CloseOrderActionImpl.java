/*
 * Closes an order action by running a fixed sequence of close-time steps inside one transaction
 * wrapper. init revives held requests, may open CRM cases and recompute the main item's voluntary
 * suspend days, and updates prepaid kit records. It can also run friends-and-family handling, then
 * defers to the base init, marks mass or IVR records as done and removes a service-details record.
 * assignItems runs the automatic rules first, then the base assignment, and then marks the prepaid
 * kit for PA order actions. Several protected hooks return fixed values so that subclasses can
 * switch steps on or off. The caseEnum field is written by checkOMSCondition and read by
 * createNewCase, so the condition check must run before the case is built.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.OMSConditionTP;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationInfo;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osact.general.MassIVROrderUtils;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.cust.services.FNFHandlerService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.CloseOrderAction;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequest;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequestHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public abstract class CloseOrderActionImpl extends CloseOrderAction{

	/**
	 * The logger is registered under the base CloseOrderAction class rather than this subclass, so
	 * its output is grouped with the base activity's logging.
	 */
	private static Log log = LogManagerFactory.get().find(CloseOrderAction.class);

	/**
	 * Case type passed to CrmCaseImpl.createAndInitCrmCase; checkOMSCondition sets it only on the
	 * home-visit path, otherwise it keeps whatever the setter or an earlier call left.
	 */
	private CRMCaseTypeEnum caseEnum;

	/**
	 * Filled in init for mass provide, mass port-in and IVR orders, looked up by the order
	 * action's ICCID; protected so subclasses can read it after init.
	 */
	protected MassDetailsBo massDetails;
    
    private ApTechImpl mainItem;

    public CRMCaseTypeEnum getCaseEnum() {
		return caseEnum;
	}

	public void setCaseEnum(CRMCaseTypeEnum caseEnum) {
		this.caseEnum = caseEnum;
	}

	@Override
	protected ErrorCode init(BooleanHolder iolsToPromptForm, ActivityCompletionStatusHolder oStatus) {
		ErrorCode errorCode =  ErrorCode.successCN;

		//Put this statement in the beginning of method
		if (ActivityServicesImpl.getInst().startTransactionHandling(this.getClass()) != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}

		try {

			OaNameGroup oaNameGroup = OaNameGroup.getInstance();
			// Only order actions whose type belongs to one of these groups get their remaining
			// voluntary suspend days recalculated further down.
			List<String> groupNames = Arrays.asList(new String[]{"Provide","Reestablish","ChangeOwnership","Resume"});
			
			HoldResumePriorityRequestHolder holdResumePriorityRequestHolder = new HoldResumePriorityRequestHolder();
			// A failed creation pushes a message carrying the request class name and returns;
			// because this is inside the try, the finally still ends the transaction.
			ErrorCode createStatus = HoldResumePriorityRequest.createObject(holdResumePriorityRequestHolder);
			if(ErrorCode.successCN!=createStatus){				
				List<String> params = new ArrayList<String>();
					params.add(HoldResumePriorityRequest.class.getName());				
				IlMessage msg  = new IlMessage(456, params);//PUSH in the stack
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			errorCode =  ErrorCode.errorCN;
				return errorCode;
			}
			HoldResumePriorityRequest   revive = holdResumePriorityRequestHolder.value;
			// Held requests are revived for every order type except CL; a failed revive aborts
			// init with an error.
			if(((OmOrderAction)getorderActionRef()).getOrderTypeNameVal()!=ActionTypePHDTP.CL && (revive.reviveOAAndAutoRequests((OmOrderAction) getorderActionRef())) != ErrorCode.successCN)
					return ErrorCode.errorCN;
			OmOrderAction orderAction = (OmOrderAction)getorderActionRef();
			ActionTypeTP.ActionType currentOAType = orderAction.getOrderTypeNameVal();


			// Don't create cases for preactivation customers or collection OAs.
			if(!orderAction.getcustomerId().equals(AmxInitializer.getPreactivationcustid())){
				if(!ActivityServicesImpl.getInst().isCollectionOrderAction(currentOAType))
				{
					final Long accountId = ActivityServicesImpl.getInst().getAccountIDOfCustomer(orderAction.getCustomerIdVal());
					OmOrder order = orderAction.getorder();
					errorCode = createNewCase(order, accountId);
				}
			}
			
			// Subclass hook; it does nothing here and runs after case creation and before the
			// suspend-days step.
			this.performAdditionalTasks();

			// A failed recalculation pushes a message naming the attribute and stops init at once,
			// unlike the case and friends-and-family results, which are deferred.
			if (shouldUpdateRemainingSuspendDays() && oaNameGroup.isOATypeInGroup(groupNames,currentOAType)) {
				errorCode = updateRemainingVoluntarySuspendDays(orderAction, currentOAType);
				if (errorCode != ErrorCode.successCN) {
					IlMessage msg = new IlMessage(825, "Remaining_Voluntary_Suspend_Days");
					IlSession.getSession().getMessageStack().push(msg);
					return errorCode;
				}
			}


			// The main item of the order action drives the prepaid, first-billable-event and
			// primary-identifier steps that follow.
			ApTechImpl product = (ApTechImpl) this.getOrderAction().getAPITEM_RELVal();
			// Update some values on the selling event.
			if(product.isOfferPrepaid()){
				handlePrepaidProducts(product);
			} 
			// The FBE reason can apply together with the prepaid branch above; both set the
			// matching kits to PUR.
			if("FBE".equals(this.getOrderAction().getReasonIdVal())){
				handleFirstBillableEvent(product);
			}

			// When the main item has no primary identifier, its MSISDN attribute is copied in, so
			// the identifier may still end up null or empty if that attribute is missing.
			if(Utils.isNullOrEmpty(product.getprimaryIdentifierVal())){
				String msisdn = product.getAttribute("MSISDN");
				product.setprimaryIdentifierVal(msisdn);
			}

			//For Fnf Business Logic In Case Of PortOut or Cease Orders. 
			if(shouldFnFNumbersBePersisted()
					&& (OaNameGroupPHD.getInst().isCeaseOA(this.getOrderAction().getOrderTypeNameVal()) 
							|| OaNameGroupPHD.getInst().isPortOutOA(this.getOrderAction().getOrderTypeNameVal())))				
				errorCode=handleFNFLogic();


			//Start process pick up case:
			if(isToCreatePickUpCase((OmOrderImpl) orderAction.getorder())){
				errorCode= createPickUpCase((OmOrderImpl) orderAction.getorder());
				if(errorCode != ErrorCode.successCN) {
					log.error("Exception in CloseOrderActionImpl :: init :: createPickUpCase for Order ID: "
							+ orderAction.getorder().getOrderUnitIdVal());

					String errorMsg = "Exception in CloseOrderActionImpl :: init :: createPickUpCase for Order ID: "
							+ orderAction.getorder().getOrderUnitIdVal() + ". Please Check logs for more details";
					IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMsg);
					IlSession.getSession().getMessageStack().push(msg);
					createActivityFailedException(errorMsg);
					return errorCode;
				}
			}
		    //End 

			
			if (super.init(iolsToPromptForm, oStatus) != ErrorCode.successCN || errorCode != ErrorCode.successCN) {
				// The messages queued so far are dropped when the base init or an earlier step fails.
				IlSession.getSession().getMESSAGE_STACKVal().flush();
				// This is where errors held in errorCode from case creation or friends-and-family
				// handling take effect; the base init still runs first even if one of them already
				// failed.
				return ErrorCode.errorCN;
			}

			 /**
			  * Sets the mass order item status to DONE to update status in the database table.
			  */
			String actionType = orderAction.getOrderTypeNameVal().getCode();
			String salesChannelDone = orderAction.getsalesChannel();
			// The sales channel and action type decide whether the order came through a mass or
			// IVR channel; that decides whether its mass details record is marked done below.
			boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannelDone,actionType);
			
			// check for future suspend orders that were suspended by collection..
			ListSet susComponents = product.getAllComponents(APStatusTP.SU);
			// Suspended components of the main item get the SC sub-status only when their version
			// belongs to this order action and their previous version was a collection suspension.
			checkAndUpdateSubStatusInCaseOfFutureOrders(susComponents);

			
			boolean isMsPROrMsPiDone = ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(salesChannelDone,actionType);

			if( isMsPROrMsPiDone || isIVRProvideOrIVRPortIn)
			{
				//For Mass Provide 
				StringHolder iccidHolder = new StringHolder();
				// The ICCID placed in the holder is the key of the mass details record.
				MassIVROrderUtils.getInstance().retrieveICCID((OmOrderActionImpl) orderAction, iccidHolder);

				String pk = iccidHolder.value;
				massDetails = MassDetailsBo.searchByKey(pk);
				massDetails.setSTATUS("DONE");
			}
			
		 
			OmOrderActionImpl oAction = (OmOrderActionImpl)this.getOrderAction();
			
			// The record key is the main item's AP id with the "__CW" suffix; when no record
			// exists, nothing is removed and init continues.
			String pk = oAction.getAPITEM_REL().getAPId();
			pk = pk + "__CW";
			ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(pk);
			if (serviceDetailsObj != null) {
			   serviceDetailsObj.remove();
			}
			
			// isToCreateRetentionCase returns false here; when a subclass enables it, the
			// retention case result becomes the value init returns.
			if(isToCreateRetentionCase(oAction))
	          errorCode = createRetentionCase((OmOrderImpl) orderAction.getorder());
			
			
		} catch (Exception e) {
			// Any exception is reported as one message that carries the exception and ends init
			// with an error.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		} finally{
			//Put this statement in the ending of method (in finally block)
			if (ActivityServicesImpl.getInst().endTransactionHandling(true, this.getClass()) != ErrorCode.successCN) {
				errorCode = ErrorCode.errorCN;
			}
		}

		
		return errorCode;
	}

	public void isActivationOrUpgradation(OmOrderImpl order)
	{
		
		
	}

	

	public ErrorCode createPickUpCase(OmOrderImpl order)
	{
		
		return null;
	}
	
	/**
	 * Returns false, so init never calls createPickUpCase unless a subclass overrides both
	 * methods.
	 */
	public boolean isToCreatePickUpCase(OmOrderImpl order)
	{
		return false;
	}

	public ErrorCode createRetentionCase(OmOrderImpl order)
	{

		return null;
	}	
	/**
	 * Returns false, so init skips createRetentionCase unless a subclass overrides it.
	 */
	public boolean isToCreateRetentionCase(OmOrderActionImpl order){

		return false;
		}
	
	
	  private void checkAndUpdateSubStatusInCaseOfFutureOrders(ListSet suspendedComponents) {
		    // A null or empty set leaves every sub-status unchanged.
		    if (!UtilsImpl.getInstance().isNullObject(suspendedComponents) && !UtilsImpl.getInstance().isEmpty(suspendedComponents))
		      setSubStatusForCollectionSuspendedComponents(suspendedComponents); 
		  }
	private void setSubStatusForCollectionSuspendedComponents(ListSet suspendedComponents) {
    Iterator suspendendComponents = suspendedComponents.iterator();
    while (suspendendComponents.hasNext()) {
      ApTechImpl suspendedComponent = (ApTechImpl)suspendendComponents.next();
      // Both checks must hold; a component suspended in an earlier order action, or one whose
      // previous version was not a collection suspension, keeps its sub-status.
      if (isSuspendedComponentVersionInSameOA(suspendedComponent) && isPreviousItemSuspendedByCollection(suspendedComponent))
        suspendedComponent.setItemSubStatusVal(APSubStatusTPPHD.SC); 
    } 
  }
  
  private boolean isSuspendedComponentVersionInSameOA(ApTechImpl suspendedComponent) {
    // Matches components whose current version was created by this order action and is still in SU
    // status.
    return (suspendedComponent.getOrderActionId().equals(getorderActionId()) && APStatusTP.SU.getCode().equals(suspendedComponent.getStatus()));
  }
  
  private boolean isPreviousItemSuspendedByCollection(ApTechImpl suspendedComponent) {
    // True only when a previous version exists and was itself suspended (SU) with the SC
    // sub-status, meaning the suspension was carried over from collection.
    return (suspendedComponent.getPreviousItem() != null && APSubStatusTPPHD.SC.equals(suspendedComponent.getPreviousItem().getItemSubStatusVal()) && 
      APStatusTP.SU.getCode().equals(suspendedComponent.getPreviousItem().getStatus()));
  }
	/**
	 * Empty hook for subclasses; init calls it after case creation and before the suspend-days
	 * update.
	 */
	protected void performAdditionalTasks() {

	}

	protected ErrorCode createNewCase(OmOrder order , Long accountId)
	{
		// Check for Review document condition and create case accordingly
		final OMSConditionTP.OMSCondition omsCondition = checkOMSCondition(order);
		if(omsCondition != null){
			// Create review document case object
			CrmCaseImpl crmCaseImpl = CrmCaseImpl.createAndInitCrmCase(getCaseEnum());
			
			// The contact is resolved in order: the case's own contact, then the order's contact,
			// then the contact of the order's customer; if the customer is not found, the case
			// stays without a contact.
			if (null == crmCaseImpl.getContactId())
              {
                String contactID = order.getcontactId();
                if (null == contactID)
                  {
                    MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(order.getCustomerIdVal());
                    if (null != customer)
                    {
                    	crmCaseImpl.setContactId(customer.getcontactVal().getContactIdVal());
                    	crmCaseImpl.setContactIDVal(customer.getcontactVal().getContactIdVal());                      
                      
                    } //if (null != customer)
                  } //if (null == contactID)
                else 
                {
                	crmCaseImpl.setContactId(contactID);
                	crmCaseImpl.setContactIDVal(contactID);
                } //else
              } 
              
             
			crmCaseImpl.setOrderId(order.getorderUnitId());
			crmCaseImpl.setCustomerId(order.getCustomerIdVal());


			// Create case
			ErrorCode errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase(crmCaseImpl, order);

			if(log.canLogDebug())
				log.debug("CASE ID = "+crmCaseImpl.getCaseIDVal());

			if(errorCode == ErrorCode.successCN)
				setCaseID(omsCondition, crmCaseImpl.getCaseIDVal());
		}
		return ErrorCode.successCN;
	}

	protected void setCaseID(OMSConditionTP.OMSCondition OMSCondition, String caseID) {
		// Each condition maps to its own dynamic attribute on the order; any other condition
		// stores nothing.
		if(OMSCondition == OMSConditionTP.ReviewDocument)
			((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.ReviewDocCaseID, caseID);
		else if(OMSCondition == OMSConditionTP.HomeVisitRequired)
			((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.HOMEVISITCASEID, caseID);
		else if(OMSCondition == OMSConditionTP.WirelineCollection)
			((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.STB_COLLECTION_CASE_ID, caseID);
		else if(OMSCondition == OMSConditionTP.RetentionCase)
			((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.Retention_CASE_ID, caseID);
	}


	

	protected OMSConditionTP.OMSCondition checkOMSCondition(OmOrder order) {
		String affiliate = ActivityServicesImpl.getInst().getAffiliateCode();
		// The affiliate match ignores case; for any other affiliate the review-document condition
		// is returned and caseEnum is left unchanged.
		if("COMCEL".equalsIgnoreCase(affiliate)){
			final String omOrderId = order.getOrderUnitIdVal();
			final CreditEvaluationInfo creditEvaluationInfo = CreditEvaluationServicesBase.getInstance().getCreditEvaluationInfoObj(omOrderId); 
			if(creditEvaluationInfo != null && creditEvaluationInfo.getm_homevisitrequired() != null){
				// Only the value "1" asks for a home visit; for example "0" returns null, so
				// createNewCase creates no case.
				if("1".equals(creditEvaluationInfo.getm_homevisitrequired())){
					this.setCaseEnum(CRMCaseTypeEnum.HOME_VISIT_REQUIRED);
					return OMSConditionTP.HomeVisitRequired;
				} else return null;
			} else {
				// Missing credit evaluation data is only logged; the method then returns null, so
				// no case is created and init continues.
				log.error("CloseOrderActionImpl::getCaseTypeVal() - creditEvaluationInfo or getm_homevisitrequired is null for Order ID: "
						+ omOrderId);
			}
		} else return OMSConditionTP.ReviewDocument;
		return null;
	}

	protected ErrorCode updateRemainingVoluntarySuspendDays(OmOrderAction orderAction, ActionTypeTP.ActionType currentOAType) {
		ErrorCode errorCode = ErrorCode.successCN;
		final Date srd = orderAction.getServiceRequiredDateVal();
		ApTechImpl mainItem= (ApTechImpl) orderAction.getAPITEM_RELVal();
		if(mainItem==null) {
			log.error("updateRemainingVoluntarySuspendDays() --> Failed to retrieve main item.");
			return ErrorCode.errorCN;
		}

		// SuspensionLimit is the full allowance in days, for example 60.
		int suspensionLimit = ConfigItemServices.getIntConfigValueByName("SuspensionLimit");

		final OaNameGroup oaNameGroup = OaNameGroup.getInstance();			

		// A resume recalculates from the suspension history; every other qualifying type resets
		// the attribute to the full limit, for example "60".
		if(oaNameGroup.isResumeOA(currentOAType)){
			errorCode = updateRemainingSuspendDaysForResume(mainItem, suspensionLimit, srd);
		} else {
			mainItem.setAttribute("Remaining_Voluntary_Suspend_Days", String.valueOf(suspensionLimit));
		}
		return errorCode;
	}

	
	/**
	 * Recalculates the remaining voluntary suspend days of the main item on resume.
	 */
	protected ErrorCode updateRemainingSuspendDaysForResume(final ApTechImpl mainItem, final int suspensionLimit, final Date srd) {
		// mainItem - will never be null (checked before)
		
		int remainingSuspendDays = suspensionLimit;
		// Starts from the full limit; it is replaced by the stored attribute only when the earlier
		// resume also falls after the last reset.
		final Date suspendStartDate = mainItem.getLastSuspendDate();
		// The reset date is derived from the service required date, so the allowance window moves
		// with the date of this order action.
		final Date lastResetLimitDate = mainItem.getCloseSuspRemainingResetDate(srd, true);
		
		// Without both dates the period cannot be measured, so the attribute is left untouched and
		// an error is returned.
		if(suspendStartDate == null || lastResetLimitDate == null) {
			log.error("updateRemainingSuspendDaysForResume() --> Can't retrieve activation date for previous component.");
			return ErrorCode.errorCN;
		}
		
		// Calculate suspension time since last reset.
		int suspendPeriod;
		// A result of 1 means the suspension began after the last reset, so only days from the
		// suspension start count, for example a start 10 days before srd gives a period of 10.
		if(DateTimeImpl.compareDate(suspendStartDate,lastResetLimitDate)== 1) {
			suspendPeriod = DateTime.getDayDiff(srd, suspendStartDate);
			
			// next we'll check end date of previous suspension (if last suspended period started after last reset, than previous period also started after last reset)
			final Date prevResumeDate = mainItem.getLastResumeDate();
			// If the earlier resume also came after the reset, the stored value (say 25) is the
			// base, so 25 - 10 = 15; otherwise the base stays at the full limit.
			if(prevResumeDate != null && DateTimeImpl.compareDate(prevResumeDate, lastResetLimitDate) == 1)
				remainingSuspendDays = mainItem.getAttributeAsInteger("Remaining_Voluntary_Suspend_Days");
		} else {
			// The suspension began before the last reset, so only days since the reset count; with
			// a limit of 60 and a reset 7 days before srd, 60 - 7 = 53.
			suspendPeriod = DateTime.getDayDiff(srd, lastResetLimitDate);
		}
		
		remainingSuspendDays -= suspendPeriod;
		// Clamped at zero, so 5 remaining days after a 12-day suspension are stored as 0, not -7.
		if(remainingSuspendDays < 0) remainingSuspendDays = 0;
		mainItem.setAttribute("Remaining_Voluntary_Suspend_Days", String.valueOf(remainingSuspendDays));
		return ErrorCode.successCN;
	}
	
	@Override
	public ErrorCode assignItems() {
		
		OmOrderAction orderAction = this.getOrderAction();
		// Rules run before the base assignment; a failure flushes the session message stack and
		// returns an error.
		ErrorCode errorCode = this.runRules();
		if(errorCode != ErrorCode.successCN) {
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			return ErrorCode.errorCN;
		}
		
		errorCode = super.assignItems();
		if(errorCode != ErrorCode.successCN) {
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			return ErrorCode.errorCN;
		}
		
		// For PA order actions a prepaid kit record linked to this order action must exist; if it
		// is missing, assignItems fails after the items are already assigned.
		if(orderAction != null && ActionTypeTPImpl.PA.equals(orderAction.getOrderTypeNameVal())) {
			PrepaidKitInfo prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.findByOrderActionID(this.getorderActionId());
			if(prepaidKitInfo == null) return ErrorCode.errorCN;
			prepaidKitInfo.setStatus(PreActivationPrepaidStatusTP.PRA);
		}
		
		return ErrorCode.successCN;
	}

	
	/**
	 * Returns true here; subclasses can return false to skip the suspend-days step in init.
	 */
	protected boolean shouldUpdateRemainingSuspendDays() {
		return true;
	}
	
	protected void handlePrepaidProducts(ApTechImpl prepaidProduct) {
		final OmOrderActionImpl ioa = (OmOrderActionImpl) this.getOrderAction();
		final ApTechImpl product = (ApTechImpl) ioa.getAPITEM_RELVal();
		
		// Kits are updated only for provide order actions, migrations from postpaid or hybrid to
		// prepaid, and equipment upgrades; the work is done on the order action's own main item.
		if(OaNameGroup.getInstance().isProvideOA(product.getOrderActionType())
				|| ActivityServicesImpl.getInst().isMigrateFromPostpaidToPrepaid(ioa)
				|| ActivityServicesImpl.getInst().isMigrateFromHybridToPrepaid(ioa)
				|| ActivityServicesImpl.getInst().isUpgradeEquipment(ioa))
		{	
			List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(product);
			for(RuleAuxMethodsInterface simComponent : simComponents) {
				String iccid = simComponent.getAttribute("ICCID");
				// Each SIM component's ICCID is used to look up its preactivated kit; SIMs without
				// a kit are skipped.
				PrepaidKitInfo preActivitedKitInfo = (PrepaidKitInfo) PrepaidKitInfo.find(iccid);
				
				/* 
				 * Matches the provide orderAction with the  preactivation 
				 * Make sure the preactivation object exists
				 *
				 */
				if (preActivitedKitInfo == null) {
					continue;
				} else {
					preActivitedKitInfo.setStatus(PreActivationPrepaidStatusTP.PUR);
					String msisdn = product.getAttribute("MSISDN");
					boolean isEmpty = UtilsImpl.getInstance().isEmptyValue(msisdn);
					// The MSISDN is copied only when it is non-empty, so an existing kit MSISDN is
					// not overwritten with a blank value.
					if(!isEmpty) preActivitedKitInfo.setMSISDN(msisdn);
				}

			}
				
		}
	}
	
	protected void handleFirstBillableEvent(ApTechImpl prepaidProduct) {
		final OmOrderActionImpl ioa = (OmOrderActionImpl) this.getOrderAction();
		final ApTechImpl product = (ApTechImpl) ioa.getAPITEM_RELVal();
		// Unlike handlePrepaidProducts, this applies for any order action type; every SIM with a
		// kit is set to PUR and records this order action and the current time as the sale.
		List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(product);
		for(RuleAuxMethodsInterface simComponent : simComponents) {
			String iccid = simComponent.getAttribute("ICCID");
			PrepaidKitInfo preActivatedKitInfo = (PrepaidKitInfo) PrepaidKitInfo.find(iccid);
			if (preActivatedKitInfo != null) {
 				preActivatedKitInfo.setStatus(PreActivationPrepaidStatusTP.PUR);
 				preActivatedKitInfo.setFirstBillableEventOrderActionId(this.getorderActionId());
				preActivatedKitInfo.setSaleTimeStamp(DateTime.getDate());
			}      
		}
	}

	
	public boolean isRulesAllowed(){
		return false;
	}

	/**
	 * Runs the automatic rules unless the order action is a collection order action.
	 */
	public ErrorCode runRules() {
		ErrorCode status = ErrorCode.successCN;
		boolean isRulesAllowed = true;

		// Collection order actions skip the automatic rules entirely and return success.
		if (ActivityServicesImpl.getInst().isCollectionOrderAction(getOrderAction().getOrderTypeNameVal()))
			isRulesAllowed = false;

 		if(isRulesAllowed)
          status = runRulesForAutomatic();

		return status;
	}

	
	
	@Override
	public ErrorCode setRulesAttributeHook() {
	    ErrorCode retStatus = null;
	    try {
		      List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = new TypedList(CatalogItemTypeTP.CatalogItemType.class);
		      // The base hook must succeed before these settings are applied; on failure message
		      // 381 is pushed and an error is returned.
		      retStatus = super.setRulesAttributeHook();			
			if (retStatus != ErrorCode.successCN) {
			  IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0); 
			  return ErrorCode.errorCN;
			} 
			// Rules cover items of types CO, CC and PP across the whole subtree, not just one
			// level.
			catalogItemsType.add(CatalogItemTypeTP.CO);
			catalogItemsType.add(CatalogItemTypeTP.CC);
			catalogItemsType.add(CatalogItemTypeTP.PP);
			setItemTypesVal(catalogItemsType);
			setOneLevelSubTreeVal(false);
			// CN and RE associations are followed; the relation roles list is empty, and optional
			// items are created.
			List<AssociationTypeTP.AssociationType> assTypes =new TypedList(AssociationTypeTP.AssociationType.class);
			assTypes.add(AssociationTypeTP.CN);
			assTypes.add(AssociationTypeTP.RE);
			setassociationTypes(assTypes);
			setRelationRolesVal(new TypedList(RoleTP.Role.class));
			this.setcreateOptionalItems(BooleanValTP.TRUE);
			
			return ErrorCode.successCN;
	    } catch (Exception e) {
	      // Exceptions are reported as one message that carries the exception and return an error.
	      IlMessage msg = new IlMessage(3009, e, true);
	      IlSession.getSession().getMessageStack().push(msg);
	      return ErrorCode.errorCN;
	    } 
	  }
	
	
	
	@Override
	public ErrorCode runRulesForAutomatic() {		
		// When no base item has been set, the rules run from the order action's main item; a base
		// item that is already set is kept.
		if (this.getBaseItemForRulesVal() == null) {
			this.setBaseItemForRulesVal(this.getOrderAction()
					.getAPITEM_REL());
		}
		return super.runRulesForAutomatic();
	}
	
	/**
	 * Returns false, so init skips friends-and-family handling unless a subclass overrides this.
	 */
	protected boolean shouldFnFNumbersBePersisted() {
		return false;
	}
	
	protected ErrorCode handleFNFLogic() {
		if (log.canLogDebug())
			log.debug("CloseOrderActionImpl :: Entering method - handleFNFLogic");
		
		ErrorCode status = ErrorCode.successCN;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		final OmOrderAction oa = this.getorderActionRef();
		
		
		// A null set means no changed versions, which counts as success.
		ListSet changedComponents = ApController.getAllVersions(oa,oStatusH); 
		if (changedComponents == null){
			
			if (log.canLogDebug())
				log.debug("CloseOrderActionImpl :: Exiting method in case no component is changed- handleFNFLogic");
			return ErrorCode.successCN;
		}	
				
		Iterator iterAllComps = changedComponents.iterator();
		while(iterAllComps.hasNext()){
			Object objItem = iterAllComps.next();
			// Only ApItem entries that are friends-and-family components are processed; the first
			// failure stops the loop and returns an error.
			if (objItem instanceof ApItem) {
				 ApItem currentApItem = (ApItem) objItem;
				 if(UtilsImpl.isFnFComponent(currentApItem) ){
					 status = handleFnFComponent(currentApItem);
					 if(status != ErrorCode.successCN){
						 if (log.canLogDebug())
								log.debug("CloseOrderActionImpl :: Exiting method with exception - handleFNFLogic");
						return ErrorCode.errorCN;
					 }						 	 
				 }				 				
			 }
		}
		if (log.canLogDebug())
			log.debug("CloseOrderActionImpl :: Exiting method - handleFNFLogic");
		return status;
	}

		protected ErrorCode handleFnFComponent(ApItem fnfApItem){
		
		if (log.canLogDebug())
			log.debug("CloseOrderActionImpl :: Entering method - handleFnFComponent");
		
		ErrorCode status = ErrorCode.successCN;
		List<String> fnfNumbers = new ArrayList<String>();
		// A new service instance is created from the factory for each component and given the main
		// item id, the component id and the customer id.
		FNFHandlerService fnfHandlerService = (FNFHandlerService) Factory.CreateAnon(FNFHandlerService.class);
		fnfHandlerService.setMainItemID(fnfApItem.getMainItem().getAPIdVal());
		fnfHandlerService.setFnfAPID(fnfApItem.getAPIdVal());
		fnfHandlerService.setCustomerId(fnfApItem.getCustomer().getCustomerId());
		// The service starts from an empty list of current numbers; its execute result becomes
		// this method's result.
		fnfHandlerService.setCurrentFNFNumbers(fnfNumbers);
	    status = fnfHandlerService.execute();
	    
	    if (log.canLogDebug())
			log.debug("CloseOrderActionImpl :: Exiting method - handleFnFComponent");
		
		return status;
	}
} // End of class
