/*
 * Builds and sends a private APN info request for an order's main node, then copies the returned
 * APN ID, name and download/upload EQOS IDs onto the node's PAPN child component. executeImpl
 * first decides whether the call is needed at all, then builds the request and consumer, checks a
 * per-customer cache, and only on a miss invokes the consumer, applies the result and stores it in
 * the cache. The mainNode, request, response and PAPN component fields are shared state passed
 * between these steps, so mainNode must be set before executeImpl runs.
 */
package mellano.oms.affiliate.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.aif.consumer.GetPrivateAPNInfoConsumer;
import mellano.oms.affiliate.aif.consumer.GetPrivateAPNInfoRequest;
import mellano.oms.affiliate.aif.consumer.GetPrivateAPNInfoResponse;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.cust.infra.MsgImpl;

public class GetPrivateAPNInfoInnerService extends InnerServiceBase {

	private static final Log log = LogManagerFactory.get().find(GetPrivateAPNInfoInnerService.class);
	protected GetPrivateAPNInfoConsumer mConsumer;
	private NPCMainNode mainNode;
	
	public NPCMainNode getMainNode() {
		return mainNode;
	}

	public void setMainNode(NPCMainNode mainNode) {
		this.mainNode = mainNode;
	}

	protected GetPrivateAPNInfoRequest mRequest;
	protected GetPrivateAPNInfoResponse mResponse;
	/**
	 * PAPN child of the main node, filled lazily by isPAPNComponentExist or
	 * updatePrivateAPNAttributes; stays null when the node has no PAPN child.
	 */
	private NPCComponentNodeAffiliate mAPNComponent;

	public GetPrivateAPNInfoRequest getmRequest() {
		return mRequest;
	}

	public void setmRequest(GetPrivateAPNInfoRequest mRequest) {
		this.mRequest = mRequest;
	}

	public GetPrivateAPNInfoResponse getmResponse() {
		return mResponse;
	}

	public void setmResponse(GetPrivateAPNInfoResponse mResponse) {
		this.mResponse = mResponse;
	}

	public NPCComponentNodeAffiliate getmAPNComponent() {
		return mAPNComponent;
	}

	public void setmAPNComponent(NPCComponentNodeAffiliate mAPNComponent) {
		this.mAPNComponent = mAPNComponent;
	}

	@Override
	protected ErrorCode executeImpl()
	{
		if (log.canLogDebug()) {
			log.debug("===> Enter GetPrivateAPNInfoService ==> executeImpl()");
		}
	
		// Starting at success means that skipping the API or hitting the cache both return
		// success.
		ErrorCode status = ErrorCode.successCN;
		
		if ( isNeedToCallAPI() ) {
			// The request is built before the cache check because the cache key is the customer ID
			// stored in that request.
			preInvokeConsumer();
			if (!isPrivateAPNInfoSavedInCache()) {
				status = invokeConsumer();
				if (status != ErrorCode.successCN) {
					log.error("GetPrivateAPNInfoService ==> executeImpl() Failed !!!");
					String errorMessage = "GetPrivateAPNInfoService.executeImpl Failed.";
					IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage );
					// invokeConsumer has already pushed its own message, so a failure leaves two
					// messages on the session stack and skips applying and caching the result.
					IlSession.getSession().getMessageStack().push(msg);
					return status;
				}
				postInvokeConsumer();
			}
		}

		if (log.canLogDebug()) {
			log.debug("<== Exit GetPrivateAPNInfoService ==> executeImpl()");
		}
		
		return status;
	}
	
	protected boolean isNeedToCallAPI() {
		
		// We need to call the private APN API in the following flows:
		// 1. If we are handling a reestablished change (that must have samna change and/or change offer inherent to reestablish)
		//      ... we should call the private APN API to check what is the APN of the reestablish offer.
		// 2. If it's M2M service with PAPN component and without APN_ID (usually flows that are samna/change offer
		//      in which we deleted the PAPN and created new one and updated the SIM with the APN_ID of the new PAPN.
		
		// 1. Check for reestablish
		if ( OaNameGroup.getInstance().isReestablishOA(getMainNode().getOrderActionType()) ) {
			return true;
		}

		// 2. Check for m2m with PAPN and without APN_ID
		if ( isM2MService() && isPAPNComponentExist() && isAPNIDisNull() ) {
			return true;
		}

		return false;
	}
	
	protected boolean isM2MService() {
		return "M2M".equals( mainNode.getAttribute("Plan_Family_Category") );
	}
	
	protected boolean isPAPNComponentExist() {
		mAPNComponent = (NPCComponentNodeAffiliate) ((NPCMainNodeImpl)mainNode).getChildByServiceType("PAPN");
		
		if (mAPNComponent != null) {
			return true;
		}
		
		return false;
	}

	protected boolean isAPNIDisNull() {
		// An empty APN_ID is treated the same as a missing one.
		if (Utils.isNullOrEmpty(mAPNComponent.getAttribute("APN_ID"))) {
			return true;
		}
		
		return false;
	}
	
	protected boolean isPrivateAPNInfoSavedInCache() {
		String customerID = getmRequest().getCustomerID();
		PrivateAPNInfoCache myObj = PrivateAPNInfoCache.find(customerID);
		
		if (myObj == null) {
			return false;
		}
		
		// On a hit the cached response is applied to the PAPN component and the consumer is never
		// called.
		setmResponse(myObj.getmResponse());
		updatePrivateAPNAttributes();
		
		return true;
	}
	
	protected void preInvokeConsumer(){
		preCallHook();
		buildAPIRequest();
		setAndInitAPIConsumer();
		postCallHook();
	}

	protected void preCallHook() {}

	protected void buildAPIRequest()
	{
		mRequest = (GetPrivateAPNInfoRequest)Factory.CreateAnon(GetPrivateAPNInfoRequest.class);
		
		preInitHook();
		setAndInitAPIRequestData();
		postInitHook();		
	}

	protected void preInitHook() {}

	protected void setAndInitAPIRequestData()
	{
		// Find the customer to find the identification
		String customerID = getMainNode().getCustomer().getCustomerId();
		// The request's customer ID is the customer's identification number, not the order's
		// customer ID; if the customer is not found it stays unset and the cache lookup and save
		// use that unset value.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
		
		if (null != customer)
		{
			// Get RUT value from the customer identification
			String rut = customer.getMIdentificationNumber();
			mRequest.setCustomerID(rut);
		} else {

			log.error("GetPrivateAPNInfoInnerService:setAndInitAPIRequestData - customer" + customerID + "not found");

		} 
 
		// Initialize the Affiliate Information of the consumer with the information from the Mediator Session (from thread)
		AffiliateInformation affiliateInfo = AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES);
		mRequest.setAffiliateInfo(affiliateInfo);
	}

	protected void postInitHook() {}
	
	protected void setAndInitAPIConsumer() {
		mConsumer = GetPrivateAPNInfoConsumer.createAndInit();
		// The consumer receives the same request object that buildAPIRequest just filled.
		mConsumer.setmRequest(mRequest);
	}

	protected void postCallHook() {}

	protected ErrorCode invokeConsumer() {
		try {
			mConsumer.invoke();
		} catch (Exception e) {
			log.error("GetPrivateAPNInfoService ==> invokeConsumer() Failed with following exception : ", e);
			String errorMessage = "GetPrivateAPNInfoService.invokeConsumer Failed.";
			IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage );
			IlSession.getSession().getMessageStack().push(msg);
			
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	protected void postInvokeConsumer() {
		updateInnerServiceWithConsumerResults();
		updatePrivateAPNAttributes();
		savePrivateAPNInfoInCache();
	}

	protected void updateInnerServiceWithConsumerResults() {
		mResponse = (GetPrivateAPNInfoResponse)Factory.CreateAnon(GetPrivateAPNInfoResponse.class);
		// The consumer's response replaces the freshly created one, so mResponse ends up as the
		// consumer's object.
		setmResponse(mConsumer.getmResponse());
	}

	public void updatePrivateAPNAttributes() {
		// This lookup covers the reestablish path, where isPAPNComponentExist never ran; with no
		// PAPN child, nothing is written.
		if ( mAPNComponent == null ) { 
			mAPNComponent = (NPCComponentNodeAffiliate) ((NPCMainNodeImpl)mainNode).getChildByServiceType("PAPN");
		}

		if ( mAPNComponent == null ) {
			return;
		}

		mAPNComponent.setAttribute("APN_ID", mResponse.getApnID());
		mAPNComponent.setAttribute("APN_Name", mResponse.getApnName());
		mAPNComponent.setAttribute("Download_EQOSID", mResponse.getEqosIDDL());
		mAPNComponent.setAttribute("Upload_EQOSID", mResponse.getEqosIDUL());
	}

	protected void savePrivateAPNInfoInCache() {
		
		String customerID = getmRequest().getCustomerID();
		PrivateAPNInfoCache myObj = PrivateAPNInfoCache.create(customerID);
		
		// create returns null when the data manager fails and has already pushed a message, so in
		// that case the response is simply not cached.
		if (myObj == null) {
			return;
		}
		
		myObj.setCustomerID(customerID);
		myObj.setmResponse(getmResponse());
	}
	

}
