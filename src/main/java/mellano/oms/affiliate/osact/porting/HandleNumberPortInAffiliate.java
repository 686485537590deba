package mellano.oms.affiliate.osact.porting;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.porting.HandleNumberPortIn;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.RequestOrderFulfillment;
import mellano.oms.oshooks.AlHook;
import mellano.oms.osproduct.IItemDiff;

import com.mellano.oss.amx.components.notification.NotificationRequest;
import com.mellano.oss.amx.components.notification.NotificationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Port-in activity for affiliates. It adds CAP format validation, subscriptions to the async
 * mechanism for this order action and the dependent ones it must wait on, and a notification call
 * after save for the TMTL service type.
 */
public abstract class HandleNumberPortInAffiliate extends HandleNumberPortIn
{

	/**
	 * Only entries whose dependency result has getIsNeedWait() true get their own subscription in
	 * createSubscribeMessages.
	 */
	protected HashMap<OmOrderAction, RequestOrderFulfillment.OADependencyResult> OAsDependencyResults = new HashMap<OmOrderAction, RequestOrderFulfillment.OADependencyResult>();
	public static final String atch$HandleNumberPortInAffiliate$PrimaryKey = "ObjName";
	private static final String msgTypeCN = "NotifyFulfillmentOrderMessage";
	private static Log LOG = LogManagerFactory.get().find(HandleNumberPortInAffiliate.class);
    private static final String errorInAsyncMechanism = "The subscribe to Async mecanism did not complete successfully";
	private boolean mIsCAPVisible=false; // set to false if the CAP field is disabled for a scenario
	private String mCAP=null; //varaibale to hold a CAP entered by user (pre customers)	
	private ApItem mPortinComp=null; //variable to hold the current portin component

	/**
	 * @return the mIsCAPVisible
	 */
	public boolean getmIsCAPVisible() {
		return mIsCAPVisible;
	}


	/**
	 * @param iVal the mIsCAPVisible to set
	 */
	public void setmIsCAPVisible(boolean iVal) {
		mIsCAPVisible = iVal;
	}


	/**
	 * @return the mCAP
	 */
	public String getmCAP() {
		return mCAP;
	}

	/**
	 * @param iVal  the mCAP to set
	 */
	public void setmCAP(String iVal) {
		mCAP = iVal;
	}



	@Override
	public ErrorCode load(BooleanHolder promptForm) {

		ErrorCode status = ErrorCode.successCN;
		status = super.load(promptForm);

		//if super load fails bail out from the following code
		if(status != ErrorCode.successCN)
			return status;

		//check the portin component to see if it is for prepaid
		ApTechImpl mainItem = (ApTechImpl) this.getOrderAction().getAPITEM_RELVal();
		// Wireless order actions hold the port-in component under caption "PORT_IN", and all
		// others under "Port_In_F_TEL".
		String portInAttributeCaption = "PORT_IN";
		if (! (((OmOrderActionImpl) this.getOrderAction()).isWireless()) ) {
			portInAttributeCaption = "Port_In_F_TEL";
		}

		ApItem portInItem = mainItem.getComponentByCaption(portInAttributeCaption);

		// Without a port-in component under that caption, load returns the successful super status
		// and leaves the CAP settings untouched.
		if (portInItem != null) {

			String numberTypeAttr = portInItem.getAttribute("Number_Original_Type");

			// The constant's code is the receiver, so a missing Number_Original_Type (null) gives
			// false instead of an exception.
			if (PaymentCategoryTP.PRE.getCode().equals(numberTypeAttr)){
				//the account is pre-paid: set the modification flag to false so the user does not see a form
				this.setmIsCAPVisible(false);
				this.mPortinComp = portInItem;
			}

		}

		return status;

	}

	
	@Override
	public ErrorCode check() {
		ErrorCode status = ErrorCode.successCN;
		status = super.check();

		
		//if super.check() fails bail out from the following code
		if(status != ErrorCode.successCN)
			return status;
				
		// CAP is validated only when the field is visible and a value was entered, so an empty CAP
		// always passes.
		if (mIsCAPVisible && (!Utils.isNullOrEmpty(mCAP))) {
			//validate if the CAP format is valid
			if (!RulesImplementationAffiliate.getInstanceAffiliate().isCAPFormatValid(mCAP)) {
				IlMessage msg = new IlMessage(MsgImpl.InvalidCAPCN);
				IlSession.getSession().getMessageStack().push(msg);
				// The failure comes after super.check() succeeded, and the reason is left on the
				// session message stack.
				status = ErrorCode.errorCN;
			}
		}
		return status;
	}
	
	

	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {

		ErrorCode status = super.save(oCompletionStatus);
		OmOrderAction orderAction = this.getOrderAction();

		if (status != ErrorCode.successCN) {
			return status;
		} else {
			
			
			// The service type is compared ignoring case. Other service types return the
			// successful super.save status unchanged.
			if(orderAction.getServiceType().equalsIgnoreCase("TMTL")){//Call to notification service only for TMTL service type
				BooleanHolder oCompleteActivity = new BooleanHolder();
								//Subscribe to Async mecanism
				status = duplicateHFREntry(oCompleteActivity, oCompletionStatus);
				if (status != ErrorCode.successCN) {
					return status;
				}
				// The notification result replaces the save status, so a failed notification makes
				// save return errorCN.
				status = callNotificationService(status,(OmOrderActionImpl)orderAction);
			}

			return status;

		}

	}

	
	
	/**
	 * Subscribes to the async mechanism, notifies the retry mechanism when isRetryNeeded is set,
	 * then stops the retry policy. If the subscription fails, the completion status becomes
	 * Failure, oCompleteActivity becomes false, an activity-failed exception is created, and the
	 * failing status is returned before any retry handling.
	 */
	protected ErrorCode duplicateHFREntry (BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode oStatus = ErrorCode.successCN;
		
		//Subscribe to Async mecanism, for the case a retry is needed, at the end of retry, a publish will be called
		oStatus = subscribeToAsyncMecanism();
		
		if (oStatus != ErrorCode.successCN) {
			//Throw ActivityFailedException in case there is a problem
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
            oCompleteActivity.value = false;
			createActivityFailedException(errorInAsyncMechanism );
			return oStatus;
		}
		
		
		// nothing to handle when there are no relevant order actions
		if (Utils.isNullOrEmpty(getRelevantOAs())) {
			return ErrorCode.successCN;
		}

		
		if (isRetryNeeded) {
			
			//notify the retry mechanism in order to retry failed OAs
			activateRetryPolicy();
			
		}	
		
	
		//check for fulfullment status and act accordingly to continue with UMT	
		if (oStatus != ErrorCode.successCN) {
			// If there is a problem then return ErrorCode.ErrorCN and in the OM UMT activity completion status will be "Failure"
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			oCompleteActivity.value = false;
			return oStatus;
		}
	
		//stop the retry policy
		oStatus = stopRetryPolicy();
		return oStatus;

	}
	
	
	/**
	 * createSubscribeMessages
	 * add SubscribeInput for each action to track
	 */
	@Override
	protected List<SubscribeInput> createSubscribeMessages()
	{
		// The list always starts with this order action's own subscription, and dependent order
		// actions follow it.
		List<SubscribeInput> SubscribeInputList = new ArrayList<SubscribeInput>();
		SubscribeInput subscInput = createAndInitSubscribeMessageInput(this.getOrderAction());
		subscInput.setMsgType(getMessageType());
		SubscribeInputList.add(subscInput);
		
		//set correlationId and messageType according to the dependent OA
		//add these dependent OA in addition of the OA itself
		//support only OA dependencies on same order
		if (AlHook.isProductDependenciesCheckRequired(this))
		{
			Set<Map.Entry<OmOrderAction, RequestOrderFulfillment.OADependencyResult>> dependentOAsSet = OAsDependencyResults.entrySet();
			Iterator<Map.Entry<OmOrderAction, RequestOrderFulfillment.OADependencyResult>> iter_depOA = dependentOAsSet.iterator();
			while (iter_depOA.hasNext())
		    {
				Map.Entry<OmOrderAction, RequestOrderFulfillment.OADependencyResult> entry = iter_depOA.next();
				// getIsNeedWait() is a Boolean, so null is checked before unboxing; null counts as
				// no wait.
				if (entry.getValue().getIsNeedWait() != null && entry.getValue().getIsNeedWait())
				{
					subscInput = createAndInitSubscribeMessageInput(entry.getKey());
					subscInput.setMsgType(getMessageType());
					SubscribeInputList.add(subscInput);
				}
		    }
			
		}
		return SubscribeInputList;
	}
	
	public SubscribeInput createAndInitSubscribeMessageInput(OmOrderAction orderAction)
	{
		SubscribeInput subscInput = null;
		subscInput = (SubscribeInput)Factory.CreateAnon(SubscribeInput.class);
		//The CorrelationId is the reference number with 'A' replaced by 'P'
		subscInput.setCorrelationId(orderAction.getReferenceNumberVal().replace('A', 'P'));
		subscInput.setSenderId(orderAction.getOrderUnitIdVal());
		subscInput.setRole(SubsriptionRole.Sender);
		return subscInput;
	}
	
	
	public String getMessageType()
	{
		return msgTypeCN;
	}
	
	
	/**
	 * @see mellano.oms.cust.osact.porting.HandleNumberPortIn#getItemDiffImplementorInstance(mellano.oms.oem.OmOrderAction)
	 * 
	 * return null
	 * 
	 */
	@Override
	protected IItemDiff getItemDiffImplementorInstance(OmOrderAction orderAction) 
	{
		return null;
	}
	
	/** 
	 * Call Notification Service
	 * 
	 */
	@Override
	protected ErrorCode callNotificationService(ErrorCode status,OmOrderActionImpl orderAction){
		ErrorCode returnStatus = ErrorCode.successCN;
		// Only wireline service types that are not BAFI products notify. Any other order action
		// gets successCN whatever status was passed in.
		if (orderAction.isWirelineServiceType() && !orderAction.isBAFIProduct())
		{
			NotificationRequest notificationRequest = (NotificationRequest) Factory.create(NotificationRequest.class);
			notificationRequest.setProductOrderItemId(orderAction.getreferenceNumber());
			
			// A failed incoming status is not sent; errorCN is returned without calling the
			// service.
			if (ErrorCode.successCN.equals(status)){
				notificationRequest.setStatus(status.toString());
				notificationRequest.setType("HandlePortin");

				ObjectHolder objHolder = new ObjectHolder();
				returnStatus = ExternalInterface.getExternalInterface().notifyService(notificationRequest, objHolder);
				NotificationResponse  notificationResponse = (NotificationResponse) objHolder.getValue();
				// "Success" is compared ignoring case. Any other response status turns the result
				// into errorCN, even when notifyService itself returned success.
				if ("Success".equalsIgnoreCase(notificationResponse.getStatus())){
					LOG.info("Call to notification service successfull");
				} else {
					returnStatus = ErrorCode.errorCN;
					String errorMsg = "Call to notification service returned with status : "+ notificationResponse.getStatus() +
							" and error code : " + notificationResponse.getErrorCode() +" and error description : " + notificationResponse.getErrorDescription();
					LOG.error(errorMsg);
					// The same text goes to the log and, as message 2000092, onto the session
					// message stack.
					IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMsg);
					IlSession.getSession().getMessageStack().push(msg);
				}
				return returnStatus;	
			} else {
				return ErrorCode.errorCN;
			}
		}
		return returnStatus;
	}

	
}
