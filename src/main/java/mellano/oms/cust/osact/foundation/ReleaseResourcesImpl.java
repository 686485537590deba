/*
 * Releases the resources of an order action's product. On a qualifying telephony cease it also
 * ages the MSISDN out. The instance run reads the order action, chooses a path and chains its
 * steps through one ErrorCode: fetch the resource status, release through a
 * ReleaseProductResources given a ManageProductResources, age out, reassign a migrated MSISDN,
 * then re-key mass-order details inside a transaction. A port-in on a pre-activated product, or a
 * pre-activated kit migration, instead releases only the pre-activated kit MSISDN. The activity is
 * marked complete only on success and, on the age-out path, only once the resource status has
 * reached "Available".
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.MassIVROrderUtils;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.ReleaseResources;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ManageProductResources;
import mellano.oms.osact.services.ReleaseProductResources;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.rmconnector.RMServices;

import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;

import java.util.ArrayList;
import java.util.List;

public abstract class ReleaseResourcesImpl extends ReleaseResources {

	public static final String atch$ReleaseResources$PrimaryKey = "ObjName"; //$NON-NLS-1$
	
	/**
	 * Transferring processing to ActivityManager that acts here as a mediator between the activity business logic 
	 * and  activity handling infrastructure. 
	 * @param step - The step id. 
	 */
	public static void run(StepInst step) 
	{		
		ActivityManager.getInstance().runActivity(step);
	}
	
	private static final Log LOG = LogManagerFactory.get().find(ReleaseResourcesImpl.class);
	
	/**
	 * Both services are created anew on each release in run. The release service is handed the
	 * manage service, so it works on the order action, resource types and activity name set on
	 * that manage service.
	 */
	protected ReleaseProductResources releaseService;
	
	//Factory pattern will be used.
	protected ManageProductResources manageProductResourcesService;
	
	//Mass Order - start
	protected MassDetailsBo massDetails;
	//Mass Order - end
	/**
	 * Performs the activity. The activity may use as is the set of businesses services 
	 * provided by OMS Objects factory.
	 * @param oCompleteActivity - Set to true when the activity is completed. 
	 * @param oCompletionStatus - The status under which the activity has completed.
	 * @return The return code to be given to next activity. 
	 */
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		// Status starts as success, and each later step overwrites it. A failed status fetch keeps
		// it at errorCN: with resourceStatus null no release or age-out step runs, and run returns
		// at the first status check.
		ErrorCode status = ErrorCode.successCN;
		OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
		boolean isTelephonyTFI = oa.isTelephonyTFI();
	
		
		boolean isCeaseOA = OaNameGroup.getInstance().isCeaseOA(oa.getOrderTypeNameVal());
		boolean isPortOutOA = "NPDEAC".equalsIgnoreCase(oa.getreasonId());
		boolean isCancel = oa.isCancel().equals(BooleanValTP.TRUE);
		
		// Age-out applies only to a telephony TFI cease whose reason id is not NPDEAC and which is
		// not a cancel. For example, a telephony TFI cease with any other reason and isCancel
		// false gives true.
		boolean isToCallAgeOut = isTelephonyTFI && isCeaseOA && !isPortOutOA && !isCancel;
		
		ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder(ErrorCode.successCN);
		
		// The MSISDN comes from the product's service id. It is read for every order action, not
		// only on the age-out path, and the cast requires the product to be an ApTechImpl.
		String msisdn = ((ApTechImpl)oa.getAPITEM_RELVal()).getServiceIdVal();
		String resourceStatus = null;
		if(isToCallAgeOut)
		{
			try {
				// On failure, message 1000356 is pushed on the session message stack and status
				// becomes errorCN, leaving resourceStatus null.
				resourceStatus =  MassIVROrderUtils.getInstance().retrieveResorceStatus(msisdn, "C" , errorCodeHolder);
			}				
			catch (ProblemOccurredException e) {
				IlMessage msg = new IlMessage(1000356);
				IlSession.getSession().getMessageStack().push(msg);
				LOG.error(ReleaseResourcesImpl.class.getName()+".run(): " + msisdn + " :Error while fetching Resource Status");
				status = ErrorCode.errorCN;
			}
		}
		// The two pre-activated cases skip the standard release and age-out and go to the else
		// branch further down.
		if(!isPortInOnPreActiveProduct(oa) && !isPreactivatedKITMigration(oa) ){
			// When this returns false, no release, age-out or MSISDN reassignment runs, and the
			// earlier status is carried on to the mass-order step.
			if (isToPerformReleaseResource()){
				manageProductResourcesService = (ManageProductResources)Factory.CreateAnon(ManageProductResources.class);
				releaseService = (ReleaseProductResources)Factory.CreateAnon(ReleaseProductResources.class);
				manageProductResourcesService.setOa(oa);
				manageProductResourcesService.setResourceTypesToHandle(getResourcesTypesToHandle());
				// A cancel uses the LI activity name; every other order action uses RE.
				if (isCancel){
					manageProductResourcesService.setActivityName(ResourceActivityNameTP.LI);
				}else{
					manageProductResourcesService.setActivityName(ResourceActivityNameTP.RE);
				}
				releaseService.setManageProductResourcesService(manageProductResourcesService);
	
				if(isToCallAgeOut)
				{
					// On the age-out path, release runs only for status "Active", compared without
					// case. Any other status skips it and leaves resourceStatus as fetched. For
					// example, a fetched "AGING" goes straight to the age-out step below, and a
					// fetched "Available" skips both steps and later completes the activity.
					if("Active".equalsIgnoreCase(resourceStatus)){
						status = releaseService.execute();
						if (status == ErrorCode.successCN){
							LOG.info(ReleaseResourcesImpl.class.getName()+".run(): Msisdn -> " + msisdn + " :RELEASE Resource Activity processed");
							// Setting AGING after a successful release is what lets the age-out
							// step run in this same call.
							resourceStatus = "AGING";
						}
						else
						{
							LOG.info(ReleaseResourcesImpl.class.getName()+".run(): Msisdn -> " + msisdn + " :Issue in processing RELEASE Resource Activity");
						}
					}
				}
				else{
					status = releaseService.execute();
				}
				// Age-out runs through handleResource with type "C" and activity AO. On success,
				// resourceStatus becomes "Available", which the completion check at the end
				// requires.
				if(status == ErrorCode.successCN && isToCallAgeOut && "AGING".equalsIgnoreCase(resourceStatus)){
					
					status = ActivityServicesImpl.getInst().handleResource(msisdn, "C" , ResourceActivityNameTP.AO);
					if (status == ErrorCode.successCN){
						LOG.info(ReleaseResourcesImpl.class.getName()+".run(): Msisdn -> " + msisdn + " :AGE OUT Activity processed");
						resourceStatus = "Available";
					}
					else
					{
						LOG.info(ReleaseResourcesImpl.class.getName()+".run(): Msisdn -> " + msisdn + " :Issue in processing AGE OUT Activity");
					}
				}
				
				//for a cancel order action, check the reason code of the product

				 if(status == ErrorCode.successCN){
					  // Only a child order action with the cancel parent relation qualifies. Its
					  // product reason code must be listed in the comma-separated
					  // MigrationPrePostReasonCodes configuration item. A missing product or
					  // reason gives an empty reason id. The MSISDN passed to reassignMsisdn is
					  // the product's own MSISDN attribute.
					  boolean isOACancelForResource = oa.getParentRelationVal().getCode().equals(OrderActionParentRelationTP.CA.getCode());
					  if(isOACancelForResource){
						  String reasonIdParentOrderAction = (null != oa.getAPITEM_REL() && null != oa.getAPITEM_REL().getReasonVal()) ? oa.getAPITEM_REL().getReasonVal().getCode() : "";
						  boolean isReasonCodeMigratedPrePostOfCancelOA = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(reasonIdParentOrderAction, "MigrationPrePostReasonCodes");
						  if (isReasonCodeMigratedPrePostOfCancelOA){						  
						  	status = ActivityServicesImpl.getInst().reassignMsisdn("2" , oa.getAPITEM_REL().getAttribute("MSISDN")); //fetch msisdn attrib from CA OA							  				
						  }
					  }
				}

				// Returning here skips the mass-order step and leaves both completion holders
				// unset.
				if ( status!=ErrorCode.successCN ) {
					return status;
				}
				
				// This runs after the reassignment above. It checks the same relation and reason
				// codes, but takes the MSISDN from the MIGRATED_MSISDN dynamic attribute on the
				// order action.
				status = migrateMSISDNBackToOriginalPool();  
				
				// if there was an error - abort run
				if ( status!=ErrorCode.successCN ) {
					return status;
				}
			}
		}else{
			// port-in on a pre-activated product or pre-activated kit migration: release the pre-activated kit MSISDN if it differs from the current one
			String preKitMSISDN = getPreactivatedMSISDN(oa);
			// The kit MSISDN is released only when it is present and differs from the current one.
			// For example, kit 111 with current 222 releases 111, while equal values release
			// nothing. currentMSISDN must be non-null here.
			String currentMSISDN = oa.getAPITEM_REL().getAttribute("MSISDN");
			if(!Utils.isNullOrEmpty(preKitMSISDN) && !currentMSISDN.equals(preKitMSISDN))
				status = releaseMSISDNResource(preKitMSISDN);
		}
		
		
		//Mass Order - start
		if ( ActivityServicesImpl.getInst().startTransactionHandling(this.getClass())!=ErrorCode.successCN	)
		{
			//transaction could not be started
			status = ErrorCode.errorCN;
		}
		else{
			// The re-keying runs inside the transaction started above. The finally block ends that
			// transaction handling and starts a new one even if the body throws, and any failing
			// call there turns status into errorCN.
			try{
				OmOrderActionImpl orderAction = (OmOrderActionImpl) this.getorderActionRef();		
				if(orderAction.isWireless()){
				
					String salesChannelCancel = orderAction.getParent().getSalesChannelVal();
					String actionType = orderAction.getorderTypeName().getCode();
					ApTechImpl productCancel = (ApTechImpl)orderAction.getAPITEM_RELVal();
					
					boolean isMsPROrMsPI = ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(salesChannelCancel, actionType);
					boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannelCancel, actionType);
					
					// Only cancels of wireless mass provide or port-in orders, or of IVR provide
					// or port-in orders, are re-keyed.
					if((isMsPROrMsPI || isIVRProvideOrIVRPortIn) && isCancel){
						
						List<RuleAuxMethodsInterface> simComponentsCancel = EPCDependentServices.getInstance().retrieveSimComponents(productCancel);	
						String iccid = null;
						iccid = simComponentsCancel.get(0).getAttribute("ICCID");
						//if a mass details entry exists for the ICCID, re-key it with the order action id
						String pk = iccid;
						// A found entry is copied under the key ICCID + "__" + order action id,
						// and the original is removed. For example, ICCID 8901 with order action
						// id 55 becomes key "8901__55", which frees the bare ICCID key.
						massDetails = MassDetailsBo.searchByKey(pk);
						if(massDetails!=null){					  	
							pk = iccid + "__" + getorderActionId();
							MassDetailsBo massDetailsTemp = (MassDetailsBo) Factory.Create(MassDetailsBo.class, pk);
							massDetailsTemp= ActivityServicesImpl.getInst().CloneMassDetailsWithDifferentPK(massDetails,massDetailsTemp);
							massDetails.remove();
						}
					}
				}
			}	
			finally {
				if(ActivityServicesImpl.getInst().endTransactionHandling(true, this.getClass()) != ErrorCode.successCN){
					status = ErrorCode.errorCN;
				}
	
				if(ActivityServicesImpl.getInst().endTransactionHandling(true, this.getClass()) != ErrorCode.successCN){
					status = ErrorCode.errorCN;
				}
				//end current transaction & start new one
				if(ActivityServicesImpl.getInst().startTransactionHandling(this.getClass()) != ErrorCode.successCN){
					status = ErrorCode.errorCN;
				}
			}
		}
		
		//Mass Order - end
		if (status == ErrorCode.successCN){
			// Without age-out, success completes the activity. With age-out, it completes only
			// when resourceStatus is "Available". Otherwise success is returned with both holders
			// untouched, so the activity stays open; a fetched status such as "Reserved" ends this
			// way.
			if (!isToCallAgeOut){
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				oCompleteActivity.value = true; 
			}else{
				if ("Available".equalsIgnoreCase(resourceStatus)){
					oCompletionStatus.value = ActivityCompletionStatusTP.Success;
					oCompleteActivity.value = true;
				}
			}
		}
		
		

		return status;
	}
	
	/**
	 * Defaults to true. Only a cancel (parent relation code "CA") of an IVR provide or port-in
	 * order reads the decision from the order's IS_TO_PERFORM_RELEASE_RESOURCE dynamic attribute.
	 */
	protected boolean isToPerformReleaseResource(){
		boolean isToPerformReleaseResource = true;
		
		OmOrderAction orderAction = (OmOrderAction) this.getorderActionRef();
		OmOrder order = orderAction.getorder();
		
		String salesChannelCancel = orderAction.getParent().getSalesChannelVal();
		String actionType = orderAction.getorderTypeName().getCode();
		boolean isCancel = orderAction.getParentRelationCode().equals("CA");
		
		boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannelCancel, actionType);
		
		if (isIVRProvideOrIVRPortIn && isCancel){
			isToPerformReleaseResource = ((OmOrderImpl)order).getBooleanValueFromDynAtrFromOrder(OmDYNAtrNameImplTP.IS_TO_PERFORM_RELEASE_RESOURCE);
		}
		
		return isToPerformReleaseResource;
	}
	
	/**
	 * Returns null when the order action has no PREACTIVATED_KIT_MSISDN dynamic attribute.
	 */
	protected String getPreactivatedMSISDN(OmOrderActionImpl orderAction) {
		String preKitMSISDN = null;
		DynOrderingAtr preKitMSISDNda = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.PREACTIVATED_KIT_MSISDN);
		if(preKitMSISDNda != null)
		{
			preKitMSISDN = preKitMSISDNda.getDynAtrValAsString();
		}
		return preKitMSISDN;
	}

	/**
	 * Sends the single-MSISDN list to HandleResourcesService with the ignore process mode set to
	 * false, and returns that service's status unchanged.
	 */
	protected ErrorCode releaseMSISDNResource(String iMSISDNToRelease) {
		List<DispResource> resourcesToRelease = createDispResourceForMSISDN(iMSISDNToRelease);
		HandleResourcesService hResService = (HandleResourcesService)Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest releaseRequest = (HandleResourcesServiceRequest)Factory.CreateAnon(HandleResourcesServiceRequest.class);
		releaseRequest.setDispResourceList(resourcesToRelease );
		releaseRequest.setIsProcessModeIgnore(false);
		hResService.setMInnerServiceRequest(releaseRequest);		
		ErrorCode status = hResService.execute();
		return status;
	}

	/**
	 * Builds a one-element list holding an MSISDN resource with external type "C". Its activity
	 * name is the RE decode in the session locale, and both prepaid/postpaid migration flags are
	 * false.
	 */
	protected List<DispResource> createDispResourceForMSISDN(String iMSISDNToRelease) {
		ArrayList<DispResource> resourcesToRelease = new ArrayList<DispResource>(1);
		DispResourceImpl releasedMsisdn = (DispResourceImpl)Factory.CreateAnon(DispResourceImpl.class);
		releasedMsisdn.setexternalTypeVal("MSISDN");
		releasedMsisdn.setvalue(iMSISDNToRelease);
		releasedMsisdn.setactivityName(ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale()));
		releasedMsisdn.setexternalType("C");
		releasedMsisdn.setm_isPostpaidToPrepaid(false);
		releasedMsisdn.setm_isPrepaidToPostpaid(false);
		resourcesToRelease.add(releasedMsisdn);
		return resourcesToRelease;
	}

	/**
	 * True only when the action type is PI, compared by identity, and the product is a
	 * pre-activated kit product.
	 */
	private boolean isPortInOnPreActiveProduct(OmOrderActionImpl orderAction) {
		ActionTypeTP.ActionType oaType = orderAction.getOrderTypeNameVal();
		boolean isPortIn = ActionTypeTPImpl.PI == oaType;
		
		ApTechImpl product = (ApTechImpl)orderAction.getAPITEM_REL();
		boolean isPreActivated = ActivityServicesImpl.getInst().isPreActivateKitProduct(product);
				
		return isPortIn && isPreActivated;
	}
	
	/**
	 * These resource types are passed to the manage service before each release in run.
	 */
	public List<String> getResourcesTypesToHandle(){
		return RMServices.getHandleResourcesTypes();
	}
	
	/**
	 * True when the product is a pre-activated kit product and the order action is part of a
	 * replace offer.
	 */
	private boolean isPreactivatedKITMigration(OmOrderActionImpl oa){
		return ActivityServicesImpl.getInst().isPreActivateKitProduct((RuleAuxMethodsInterfaceImpl)oa.getAPITEM_RELVal()) && oa.isPartOfReplaceOffer();
	}	
	
	 /**
	  * Returns success unless a reassignment is attempted. One is attempted only when the parent
	  * relation is CA (compared by identity), the reason code is configured and MIGRATED_MSISDN is
	  * non-empty. It calls reassignMsisdn with "2", passing the order action along.
	  */
	 protected ErrorCode migrateMSISDNBackToOriginalPool(){	 
		 ErrorCode status = ErrorCode.successCN;
		 OmOrderActionImpl oa = (OmOrderActionImpl) getorderActionRef();
		 boolean isOACancelForResource = (oa.getParentRelationVal()==  OrderActionParentRelationTP.CA);
		 if(isOACancelForResource){
			
			 String reasonIdParentOrderAction = (oa.getAPITEM_REL() != null && null != oa.getAPITEM_REL().getReasonVal() && null != oa.getAPITEM_REL().getReasonVal().getCode()) ? oa.getAPITEM_REL().getReasonVal().getCode() : "";
			 boolean isReasonCodeMigratedPrePostOfCancelOA = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(reasonIdParentOrderAction, "MigrationPrePostReasonCodes");
			 // migrated MSISDN stored on the order action
			 String msisdnToMigrate = oa.getStringValueFromDynAtrFromOA(OmDYNAtrNameImplTP.MIGRATED_MSISDN);
			 if(isReasonCodeMigratedPrePostOfCancelOA && Utils.isNotEmpty(msisdnToMigrate)){
				 status = ActivityServicesImpl.getInst().reassignMsisdn("2" , msisdnToMigrate, oa);	
			 } 
		 }
		 
		 return status;
	 }  
	
}
