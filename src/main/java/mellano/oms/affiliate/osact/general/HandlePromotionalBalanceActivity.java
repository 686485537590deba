/*
 * Buys or reports a CRM allowance for the main item of an order action, then marks the activity
 * complete when that works. run() ends as a success without any call when the order action has no
 * usable ALLOWANCE_ID attribute. For reason "AODOF" it looks up the allowance list and sends a
 * purchase notification. For prepaid offers it buys the promotional-balance allowance and then,
 * for PI orders, a pending port-in allowance. Both purchase paths use
 * callCRMInterfaceGetAllowanceList to find the allowance and
 * callExternalInterfacePurchaseAllowance to buy it. Errors go through writeError, which pushes a
 * session message and creates an activity-failed exception.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.aif.consumer.Allowance;
import mellano.oms.cust.aif.consumer.GetAllowanceListRequest;
import mellano.oms.cust.aif.consumer.GetAllowanceListResponse;
import mellano.oms.cust.aif.consumer.NotifyPurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceResponse;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.PortInAllowance;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.orderingactivities.lib.HandleGenericManualCompletionSDO;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public abstract class HandlePromotionalBalanceActivity extends AutomaticActivity 
{
	/**
	 * Name of the primary-key attribute for this persisted activity, matching the key string
	 * passed to find and create.
	 */
	public static final String atch$HandlePromotionalBalanceActivity$PrimaryKey="ObjName";
	protected static final Log _log = LogManagerFactory.get().find(HandlePromotionalBalanceActivity.class) ;
	/**
	 * Per-instance default texts for the manual completion prompt; the getters return them until a
	 * setter replaces them.
	 */
	private String manualCompletionMessageCN = "You are about to complete the activity.";
	private String manualCompletionTitleCN = "Manual Completion";

	public static IlEntity find(String pk)
	{
	// Looks the activity up through the data manager by its key string and casts the result to
	// IlEntity.
	return ((IlEntity)DataManagerFactory.get().findByPrimaryKey(HandlePromotionalBalanceActivity.class, pk));
	}

	//=================================================================================================

	public static IlEntity create(String pk) throws DataManagerException
	{
	return ((IlEntity)DataManagerFactory.get().create(HandlePromotionalBalanceActivity.class, pk));
	}

	//=================================================================================================
	public String getManualCompletionMessage()
	{
	return this.manualCompletionMessageCN;
	}

	//=================================================================================================
	public void setManualCompletionMessage(String val)
	{
	this.manualCompletionMessageCN = val;
	}

	//=================================================================================================
	public String getManualCompletionTitle()
	{
	return this.manualCompletionTitleCN;
	}

	//=================================================================================================
	public void setManualCompletionTitle(String val)
	{
	this.manualCompletionTitleCN = val;
	}

	//=================================================================================================
	public ErrorCode load(BooleanHolder ioIsToPromptForm)
	{
	// Always succeeds and leaves ioIsToPromptForm untouched, so loading never changes whether a
	// form is shown.
	return ErrorCode.successCN;
	}

	//=================================================================================================
	/**
	 * Runs the activity of the given step through the activity manager.
	 */
	public static void run(StepInst step)
	{
	ActivityManager.getInstance().runActivity(step);
	}

	//=================================================================================================
	@Override
	public ErrorCode run( BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
	{

		// The completion flags are set only on success paths; on any failure they keep whatever
		// values the caller passed in, and only the returned status reports the error.
		OmOrderActionImpl orderAction = null;
		ErrorCode status = ErrorCode.successCN ;
		ApTechAffiliate mainItem = null;


		// Two order actions are used: orderAction belongs to this activity, and oa belongs to its
		// APITEM_REL main item. The skip check, the reason test and the helpers read oa, while the
		// port-in step reads orderAction.
		orderAction = (OmOrderActionImpl)this.getorderActionRef();

		mainItem = (ApTechAffiliate)(orderAction.getAPITEM_RELVal());
		
		OmOrderActionImpl oa =(OmOrderActionImpl) mainItem.getOrderAction();
		
		// A missing, empty or literal "null" allowance ID is treated as nothing to do, so the
		// activity completes as a success.
		if(shouldSkipActivity(oa)){
			_log.info("HandlePromotionalBalanceActivity -> Skipping Activity because Allowance ID is NULL for OA "+oa.getOrderUnitIdVal());
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		    oCompleteActivity.value = true;
			return status;
		}
		
		// For "AODOF", an empty or failed allowance lookup still completes the activity as a
		// success, unlike the prepaid path where that case is an error. The lookup has already
		// written its own error before returning null.
		if ("AODOF".equals(oa.getReasonIdVal())){
			GetAllowanceListResponse allowanceListResponse = this.callCRMInterfaceGetAllowanceList(mainItem);
			if(allowanceListResponse == null){
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				oCompleteActivity.value = true;	
				return status;
			}
			
			AnyObjectHolder notifyAllowanceHolder = new AnyObjectHolder();
			NotifyPurchaseAllowanceRequest request = new NotifyPurchaseAllowanceRequest();
			
			this.prepareRequestForNotifyPurchaseAllowance(mainItem,request,allowanceListResponse);
			
			status = CrmInterfaceImpl.getCrmInstanceImpl().notifyAllowancePurchased(request,notifyAllowanceHolder);	   
			
  			// The notify call's own status is returned unchanged, so a CRM failure is passed back
  			// to the caller without setting the completion flags.
  			if(status.equals( ErrorCode.successCN ))
			{
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				oCompleteActivity.value = true;	
			}
  			return status;
		}
		
		// Prepaid order: the promotional balance is handled first, and the port-in allowance only
		// if that succeeds. A failure in the first step always returns errorCN.
		if(ActivityServicesImpl.getInst().isProductOfferPrepaid(mainItem)) {
			status=purchaseAllowanceForPromotionalBalance(mainItem);
			if(ErrorCode.successCN == status) {
				status = purchaseAllowanceForPortInAllowance(orderAction, mainItem);
			}
			else {
				return ErrorCode.errorCN;
			}
		}
		else
		{
			// Non-prepaid offers make no CRM calls, so status stays successCN and the activity
			// completes below.
			if(_log.canLogDebug()) 
			{				
				_log.debug("HandlePromotionalBalanceActivity -> Handle Promotional Balance came in postpaid flow");
			}
		}
			
		if ( ErrorCode.successCN == status ) 
		{
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		}
		
		return status;
	}

	private boolean shouldSkipActivity(OmOrderActionImpl oa) {
		DynOrderingAtr allowance = (oa.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID));
		// True when the attribute is absent, its value is null or empty, or the value is the
		// literal text "null".
		return allowance == null || Utils.isNullOrEmpty(allowance.getDynAtrValAsString()) ||"null".equals(allowance.getDynAtrValAsString());
	}	

	private ErrorCode purchaseAllowanceForPromotionalBalance(ApTechAffiliate mainItem) {
		if(_log.canLogDebug()) 
		{
			_log.debug("HandlePromotionalBalanceActivity -> purchaseAllowanceForPromotionalBalance");
		}
		ErrorCode status = ErrorCode.successCN;
		
		// Example: with indicator "N" and a reason other than AODPR, and not an IVR CW order, the
		// method returns success without any call. With indicator "Y", or on an AODPR or IVR CW
		// order that has the ALLOWANCE_ID attribute, it looks up and buys the allowance.
		String promotionalBalanceValue = mainItem.getAttribute("Promotional_Balance_Indicator");
		
		if(!"Y".equals(promotionalBalanceValue) && 
		   !this.isAODProvideOrIVRChangeOwnership((OmOrderActionImpl) mainItem.getOrderAction())){
			return ErrorCode.successCN;
		}
		
		// On AODPR or IVR CW orders the allowance comes from the order action's ALLOWANCE_ID
		// attribute, so without that attribute there is nothing to buy and the step counts as
		// done.
		if(!this.hasAllowanceId(mainItem) && this.isAODProvideOrIVRChangeOwnership((OmOrderActionImpl) mainItem.getOrderAction())){
				return ErrorCode.successCN;
		}
		
		GetAllowanceListResponse allowanceListResponse = this.callCRMInterfaceGetAllowanceList(mainItem);
		
		if(allowanceListResponse == null){
			return ErrorCode.errorCN;
		}
		
		 status = callExternalInterfacePurchaseAllowance(allowanceListResponse, mainItem );
		
		if ( status != ErrorCode.successCN ) 
		{
			return ErrorCode.errorCN;
		}
		else {
			// After a successful purchase the indicator is set to "N". A later run on the same
			// item then passes the first guard only for AODPR or IVR CW orders.
			mainItem.setAttribute("Promotional_Balance_Indicator", "N");
		}

		return status;
		
	}
	
	private ErrorCode purchaseAllowanceForPortInAllowance(OmOrderActionImpl orderAction, ApTechAffiliate mainItem){
		
		if(_log.canLogDebug()) 
		{
			_log.debug("HandlePromotionalBalanceActivity -> purchaseAllowanceForPortInAllowance");
		}
		ErrorCode status = ErrorCode.successCN;
		
		// Only PI (port-in) order types buy a port-in allowance; the type is compared by reference
		// to the ActionTypeTPImpl constant.
		if(orderAction.getOrderTypeNameVal() != ActionTypeTPImpl.PI) {
			return ErrorCode.successCN;
		}
		
		String msisdn=EPCDependentServices.getInstance().getAtr_MSISDN(mainItem);
		// If no stored port-in allowance for the MSISDN is still eligible, there is nothing to buy
		// and the step succeeds.
		PortInAllowance portInAllowanceToHandle = getValidAllowancesForPurchase(msisdn);
		if(portInAllowanceToHandle == null){
			return ErrorCode.successCN;
		}
		
		GetAllowanceListResponse allowanceListResponse = this.callCRMInterfaceGetAllowanceList(portInAllowanceToHandle);
		
		if (null == allowanceListResponse){
			// The failure reason written here decides retries. "ERR:Invalid AllowanceID" is never
			// chosen again by getValidAllowancesForPurchase, "ERR:Purchase Allowance" is chosen
			// again on a later run, and "OK:" marks the record as handled.
			portInAllowanceToHandle.setFailureReason("ERR:Invalid AllowanceID");
			return ErrorCode.errorCN;
		}
		
		// The allowance comes from the port-in lookup, but the subscription and channel of the
		// purchase still come from the main item and its order action.
		status = callExternalInterfacePurchaseAllowance(allowanceListResponse, mainItem );
		
		if (status != ErrorCode.successCN ) 
		{
			portInAllowanceToHandle.setFailureReason("ERR:Purchase Allowance");
			return ErrorCode.errorCN;
		}
		
		portInAllowanceToHandle.setFailureReason("OK:");
		return status;
		
	}
	/**
	 * Returns the first stored allowance for the MSISDN whose failure reason is empty or
	 * "ERR:Purchase Allowance", or null when none matches or the list is empty.
	 */
	private PortInAllowance getValidAllowancesForPurchase(String msisdn) {
		PortInAllowance portInAllowanceToHandle = null;
		List<PortInAllowance> portInAllowances =  PortInAllowance.getExistingAllowanceForAmsisdn(msisdn);
	
		for (PortInAllowance portInAllowance : portInAllowances) {
			if(Utils.isNullOrEmpty(portInAllowance.getFailureReason()) || "ERR:Purchase Allowance".equals(portInAllowance.getFailureReason())) {
				portInAllowanceToHandle = portInAllowance;
				if(_log.canLogDebug()) 
				{				
					_log.debug("HandlePromotionalBalanceActivity -> found valid allowances for the msisdn " + msisdn);
				}
				break;
			}
		}
		return portInAllowanceToHandle;
	}

	protected GetAllowanceListResponse callCRMInterfaceGetAllowanceList(ApTechAffiliate mainItem){
		
		AnyObjectHolder  allowanceResponseHolder    = new AnyObjectHolder();
		GetAllowanceListRequest allowanceRequest    = new GetAllowanceListRequest();
		String allowanceIdValue = null;
		String salesChannelValue = null;
		ProductOfferDefinition offerDefinition = null;
		
		String serviceId = mainItem.getServiceIdVal();
		OmOrderActionImpl oa = (OmOrderActionImpl)( mainItem.getOrderAction());
		
		// AODPR, IVR CW and AODOF orders take the allowance ID from the order action attribute;
		// all other orders read the "Allowance ID" billing property of the main item's parent
		// offer definition.
		if(this.isAODProvideOrIVRChangeOwnership(oa) || this.isAODOffline(oa)){
			
			DynOrderingAtr allowance = (oa.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID));
			
			if (null != allowance)
			{
				allowanceIdValue=(String)allowance.getDynAtrVal();
			} 
			
			
			if(this.isIVRChangeOwnership(oa)) {
				DynOrderingAtr salesChannel = (oa.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameAffiliateTP.SALES_CHANNEL_IVR_FLOW));
				if (salesChannel!=null) {
					salesChannelValue=salesChannel.getDynAtrValAsString();
				}
				
				// IVR CW lookups are sent with no subscription, so the CRM is queried by allowance
				// ID and channel only.
				serviceId=null;
			}
		}else{
			offerDefinition = (ProductOfferDefinition) (mainItem.getPCRelation().getPARENT());
			allowanceIdValue=offerDefinition.getDynBillPropValueByName("Allowance ID");
		}
		allowanceRequest.setSubscription(serviceId);
		allowanceRequest.setAllowanceId(allowanceIdValue);
			
		// Channel order of precedence: "AOD" for AODPR and AODOF, then a non-empty IVR channel for
		// IVR CW orders, then the session's sales channel if still empty. Example: an IVR CW order
		// with an empty IVR channel falls through to the session channel.
		if(this.isAODProvide(oa) || this.isAODOffline(oa)){
			allowanceRequest.setSalesChannel("AOD");
		}

		if(this.isIVRChangeOwnership(oa) && !Utils.isNullOrEmpty(salesChannelValue)) {
			allowanceRequest.setSalesChannel(salesChannelValue);
		}
		
		if(Utils.isNullOrEmpty(allowanceRequest.getSalesChannel())) {
		
			allowanceRequest.setSalesChannel(IlSession.getSession().getSalesChannel());
		}

		ErrorCode status = CrmInterfaceImpl.getCrmInstanceImpl().getAllowanceList(allowanceRequest , allowanceResponseHolder ); 

		// Returns null both when the CRM call fails and when the list is missing or empty, after
		// writing an error. Callers therefore treat null as "no allowance", and a non-null result
		// always holds at least one entry.
		if ( status != ErrorCode.successCN )
		{
			this.writeError("Error while calling GetAllowanceList CRM interface.");
			return null;
		}

		GetAllowanceListResponse allowanceResponse = (GetAllowanceListResponse) allowanceResponseHolder.value;
		
		if( allowanceResponse==null
			|| 
			allowanceResponse.getAllowanceList()==null
			|| 
			allowanceResponse.getAllowanceList().size()==0 )
		{
			this.writeError("Error while calling GetAllowanceList CRM interface, response is null.");
			return null;
		}
		
		return allowanceResponse;
	}
	
	
	/**
	 * True whenever the ALLOWANCE_ID attribute object exists, even if its value is empty.
	 */
	protected boolean hasAllowanceId(ApTechAffiliate mainItem) {
		
		boolean allowanceID = false;
		
		OmOrderActionImpl oa = (OmOrderActionImpl)( mainItem.getOrderAction())     ;	
				
		DynOrderingAtr allowance = (oa.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID));
		
		
		if (null != allowance )
		{
			
			allowanceID= true;
		} 	

		return allowanceID;
	}
	
	protected boolean isAODProvideOrIVRChangeOwnership(OmOrderActionImpl oa){
		return this.isAODProvide(oa) || this.isIVRChangeOwnership(oa);
	}

	protected boolean isAODProvide(OmOrderActionImpl oa) {
		return "AODPR".equals(oa.getreasonId());
	}

	protected boolean isAODOffline(OmOrderActionImpl oa) {
		return "AODOF".equals(oa.getreasonId());
	}

	protected boolean isIVRChangeOwnership(OmOrderActionImpl oa) {
		// IVR change ownership means the order action's sales channel equals the
		// MassActivitiesBehavior code and its order type is the CW constant, compared by
		// reference.
		return SalesChannelBehaviorImplTP.MassActivitiesBehavior.getCode().equals(oa.getSalesChannelVal())&&
				oa.getOrderTypeNameVal()==ActionTypeTPImpl.CW;
	}

	
	/**
	 * Port-in variant of the lookup: the subscription is the stored MSISDN, the allowance ID comes
	 * from the record, and the channel is always the session's. The null-on-failure contract is
	 * the same as the other overload.
	 */
	protected GetAllowanceListResponse callCRMInterfaceGetAllowanceList(PortInAllowance portInAllowanceToHandle){

		GetAllowanceListRequest allowanceRequest = new GetAllowanceListRequest();
		allowanceRequest.setSubscription(portInAllowanceToHandle.getMSISDN());
		allowanceRequest.setAllowanceId(portInAllowanceToHandle.getAllowanceID());
		allowanceRequest.setSalesChannel(IlSession.getSession().getsalesChannel());

		AnyObjectHolder  allowanceResponseHolder    = new AnyObjectHolder();

		ErrorCode status = CrmInterfaceImpl.getCrmInstanceImpl().getAllowanceList(allowanceRequest , allowanceResponseHolder ); 

		if ( status != ErrorCode.successCN )
		{
			this.writeError("Error while calling GetAllowanceList CRM interface.");
			return null;
		}

		GetAllowanceListResponse allowanceResponse = (GetAllowanceListResponse) allowanceResponseHolder.value;

		if(allowanceResponse == null || allowanceResponse.getAllowanceList() == null ||allowanceResponse.getAllowanceList().size()==0 ){
			this.writeError("Error while calling GetAllowanceList CRM interface, response is null.");
			return null;
		}

		return allowanceResponse;
	}

	protected ErrorCode callExternalInterfacePurchaseAllowance(GetAllowanceListResponse allowanceListResponse, ApTechAffiliate mainItem )
	{
		AnyObjectHolder  responseHolder = new AnyObjectHolder();
		PurchaseAllowanceRequest request = null;
		PurchaseAllowanceResponse response = null;
		Allowance allowance = null;
		ErrorCode status = null;
		String errorMessage = null;
		
		request = (PurchaseAllowanceRequest) Factory.CreateAnon(PurchaseAllowanceRequest.class) ;

		// Channel precedence: this activity's order action channel first, then a non-empty IVR
		// channel from the main item's order action when it is an IVR CW order, then the session
		// channel if still empty.
		if (null != this.getorderActionRef().getSalesChannelVal()) {
			request.setChannel(this.getorderActionRef().getSalesChannelVal());
		}
		
		OmOrderActionImpl oa = (OmOrderActionImpl)( mainItem.getOrderActionVal());

		DynOrderingAtr salesChannel = (oa.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameAffiliateTP.SALES_CHANNEL_IVR_FLOW));
				
		String salesChannelValue = null;
		
		if (salesChannel!=null) {
			salesChannelValue=salesChannel.getDynAtrValAsString();
		}
		
		if(this.isIVRChangeOwnership(oa) && !Utils.isNullOrEmpty(salesChannelValue)) {
			request.setChannel(salesChannelValue);
		}
		
		if(Utils.isNullOrEmpty(request.getChannel())) {
		
			request.setChannel(IlSession.getSession().getsalesChannel());
		}
		
		request.setSubscription(mainItem.getServiceIdVal());
		request.setAffiliate("SAMPLEAFFILIATE");
		request.setMarket("2");
		request.setSource(IlSession.getSession().getUserId());

		// Only the first allowance returned is bought; the index is valid because both lookups
		// return null for an empty list.
		allowance = allowanceListResponse.getAllowanceList().get(0);

		request.setAllowance(allowance);
		// A missing balance impact list is replaced with an empty one on the allowance before the
		// request is sent.
		if(allowance.getBalanceImpactList() == null)
		{
			allowance.setBalanceImpactList(new ArrayList());
		}
		request.setServiceType(mainItem.getServiceTypeVal().toString());
		request.setPlanType(mainItem.getOfferAttributeValue("Plan Type"));
		request.setAdditionalIndicator(mainItem.getOfferAttributeValue("Additional Indicator"));
		if(StringUtil.isEmptyOrNull(request.getAdditionalIndicator()))
		{
			request.setAdditionalIndicator("NA");
		}
		
		// A missing service type or plan type is only logged and written as an error; the
		// PurchaseAllowance call below still runs.
		if(StringUtil.isEmptyOrNull(request.getServiceType())||StringUtil.isEmptyOrNull(request.getPlanType())) {
			_log.error("CPDAllowanceNotification::invokePurchaseAllowanceForCPD - Either ServiceType / PlanType is null. ServiceType: "+request.getServiceType()+" ,PlanType: "+request.getPlanType()+" .For OA: "+oa.getOrderUnitIdVal());
			this.writeError("CPDAllowanceNotification::invokePurchaseAllowanceForCPD - Either ServiceType / PlanType is null. ServiceType: "+request.getServiceType()+" ,PlanType: "+request.getPlanType()+" .For OA: "+oa.getOrderUnitIdVal());
			
		}
		status = ExternalInterface.getExternalInterface().PurchaseAllowance(request , responseHolder ); 

		if ( status != ErrorCode.successCN )
		{
			errorMessage = "Error while calling PurchaseAllowance external system interface.";
			this.writeError(errorMessage);
			return status;
		}

		response = (PurchaseAllowanceResponse) responseHolder.value;

		if(response == null)
		{
			errorMessage = "Error while calling PurchaseAllowance external system interface, response is null.";
			this.writeError(errorMessage);
			return ErrorCode.errorCN;
		}

		// The external call succeeds only when the interface status is success, the response
		// exists and its status string is exactly "0"; every other case writes an error and
		// returns a failure.
		if(!"0".equals(response.getStatus()))
		{
			errorMessage = "Error while calling PurchaseAllowance external system interface, error message: " + response.getErrorResponseMessage();
			this.writeError(errorMessage);
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	@Override
	public ErrorCode save( ActivityCompletionStatusHolder oCompletionStatus)
	{
		// The completion status is set to Success only when the base save succeeds; otherwise the
		// base error code is returned and the status is left as it was.
		ErrorCode responseErrorCode = super.save(oCompletionStatus);

		if( responseErrorCode != ErrorCode.successCN)
			return responseErrorCode;

		oCompletionStatus.value = ActivityCompletionStatusTP.Success;

		return responseErrorCode;
	}

	/**
	 * Manual completion uses the generic manual completion SDO, and there is no shared SDO.
	 */
	public Class getSdoClass()
	{
		return com.mellano.cih.services.orderingactivities.lib.HandleGenericManualCompletionSDO.class;
	}

	//=================================================================================================
	public Class getSharedSdoClass()
	{
		return null;
	}

		/**
		 * Null text is ignored. Longer text is cut to its first 1999 characters, so a
		 * 2500-character message keeps 1999. The text is pushed on the session message stack as an
		 * external error, and the activity-failed exception is created from the same text.
		 */
		protected void writeError(String val)
	{
			IlMessage msg = null;

		if(val == null)
		{
			return;
		}

		if (val.length() > 1999)
		{
			val = val.substring (0, 1999);
		}

		msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN,val);
		IlSession.getSession().getMessageStack().push(msg);
		this.createActivityFailedException(msg.getMsgText());
	}
	protected void prepareRequestForNotifyPurchaseAllowance(ApTechAffiliate mainItem,
			NotifyPurchaseAllowanceRequest request, GetAllowanceListResponse response) {
		// The notification describes the first allowance in the list; the caller has already made
		// sure the list is not empty.
		Allowance responseData = response.getAllowanceList().get(0);
		request.setAllowanceID(responseData.getId());
		request.setAllowanceName(responseData.getName());

		if (null != this.getorderActionRef().getSalesChannelVal()) {
			request.setChannel(this.getorderActionRef().getSalesChannelVal());
		} else {
			request.setChannel(IlSession.getSession().getsalesChannel());
		}

		request.setSubscription(mainItem.getServiceIdVal());
		// The allowance price is converted with Double.valueOf before being set on the request.
		Double price=Double.valueOf(responseData.getPrice());

		request.setPrice(price);
		request.setSource(IlSession.getSession().getUserId());
		request.setSubscription(mainItem.getServiceIdVal());
		request.setType(responseData.getType());

	}
}
