/*
 * Automatic workflow activity that calls the external Register Activity service for the current
 * order action's parent order. run builds a request from the order unit ID and sends it through
 * ExternalInterfaceAffiliate. It accepts the result only if both the call and validateResponse
 * succeed. On success, a status 0 reply has its appointment number and the subscriber IDs stored
 * on the order in a separate transaction, and the activity is marked complete. A failed check goes
 * to the retry policy, while a thrown exception returns an error.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.cih.services.orderingactivities.RegisterActivityHelper;
import mellano.oms.affiliate.cih.services.orderingactivities.RegisterActivityRequestTransformer;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.general.ActivityServices;

import cl.claro.facade.schema.amdocssom.registeractivityrequest.v1.RegisterActivityRequest;
import cl.claro.facade.schema.amdocssom.registeractivityresponse.v1.RegisterActivityResponse;

import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalInput;

/**
 * This class calls Register Activity service.
 *
 */
public abstract class RegisterActivityMassProvideWLN extends AutomaticActivity
{
	private static final Log LOG = LogManagerFactory.get().findPerformance(RegisterActivityMassProvideWLN.class);
	/**
	 * Retry policy name passed to ActivityServices when the call or its validation fails.
	 */
	protected static final String RETRY_POLICY = "RegisterActivity";
	public RegisterActivityMassProvideWLN()
	{
	}

	
	/**
	 * Static entry point for a workflow step; it hands the step to ActivityManager.runActivity.
	 */
	public static void run(StepInst aStep) {
		ActivityManager.getInstance().runActivity(aStep);
	}
	
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
	{
        long startTime = 0;
        boolean canLogPerformance = _plog.canLogPerformance();
        String orderId = null;	
        if (canLogPerformance) {
            startTime = System.currentTimeMillis();
        }
        ErrorCode errorCode = ErrorCode.successCN;	
		try
		{
			OmOrderActionImpl oai = (OmOrderActionImpl) getorderActionRef(); 
			// The parent order unit ID is the only input placed in the request, and it is reused
			// for the order lookup and the performance log line.
			orderId = oai.getParentOrderUnitIdVal();
			RegisterActivityInternalInput registerActivityInternalInput = (RegisterActivityInternalInput) Factory.create(RegisterActivityInternalInput.class);
			registerActivityInternalInput.setOrderIDX11(orderId);			
			RegisterActivityHelper registerActivityHelper = RegisterActivityHelper.getInstance();
			RegisterActivityRequestTransformer registerActivityRequestTransformer = RegisterActivityRequestTransformer.getInstance();
			registerActivityRequestTransformer.setRegisterActivityHelper(registerActivityHelper);
			RegisterActivityRequest registerActivityRequest = registerActivityRequestTransformer.createRequestForRegisterActivity
			                                                                      (registerActivityInternalInput);
			ObjectHolder objHolder = new ObjectHolder();
            errorCode = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate()
            .callRegisterActivity(registerActivityRequest, objHolder);
            
            // A null or differently typed response fails instanceof, so validation is skipped and
            // the next check turns the result into an error.
            if(errorCode == ErrorCode.successCN && objHolder.value instanceof RegisterActivityResponse)
            {
                errorCode = validateResponse((RegisterActivityResponse)objHolder.value);
            }
            
            // Collapses every failure case, including a successful call that returned no
            // RegisterActivityResponse, to errorCN.
            if (errorCode != ErrorCode.successCN || !(objHolder.value instanceof RegisterActivityResponse)) {
                LOG.error("RegisterActivityInnerService.executeImpl() :: Either response is not an instance of RegisterActivityResponse or invokation is unsuccessful");
                errorCode = ErrorCode.errorCN;
            }
            
            if (ErrorCode.successCN == errorCode) {
                // handle the response
                RegisterActivityResponse registerActivityResponse = (RegisterActivityResponse)objHolder.getValue();
                StringBuilder subscriberIDsBuilder = registerActivityRequestTransformer.getSubscriberIDs();
                String subscriberIDs = null;
				// Drops the last semicolon, so a builder holding 111;222; yields 111;222, while an
				// empty builder leaves subscriberIDs null.
				if (subscriberIDsBuilder.length() > 0) {
                    subscriberIDs = subscriberIDsBuilder.
                                          deleteCharAt(subscriberIDsBuilder.
                                                       lastIndexOf(";")).
                                          toString();
                }
                // The activity is marked complete even when saving is skipped for a status other
                // than 0.
                saveRegisterActivityDynAttrs(registerActivityResponse, orderId, subscriberIDs);               
                oCompleteActivity.value = true;
                oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            }
            else {
                // On failure the result is whatever the retry policy returns, and
                // oCompleteActivity is left unchanged.
                errorCode = handleRetryPolicy();
            }

		}
		catch (Exception e) {
			LOG.error("Exception in RegisterActivityMassProvideWLN.load(): ", e);
			return ErrorCode.errorCN;
		}
        finally {
            if (_plog.canLogPerformance()) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (_plog.canLogPerformance(elapsedTime)) {
                    _plog.performance(elapsedTime, "mellano.oms.cust.osact.foundation.RegisterActivityMassProvideWLN.load | OrderUnitId = " + orderId);
                }
            }
        }
		return errorCode;
	}
	
	 protected ErrorCode validateResponse(RegisterActivityResponse registerActivityResponse)
	    {
	        if (null != registerActivityResponse) 
	        {
	            // Fails when status is 1, when status is 0 or 2 but the appointment number is
	            // empty, or when the description is empty under any status. Example: status 2 with
	            // an appointment number and a description passes, while status 0 with no
	            // appointment number fails.
	            if ((registerActivityResponse.getStatus() == 1) ||

	                ((registerActivityResponse.getStatus() == 0 ||
	                (registerActivityResponse.getStatus() == 2)) &&
	                StringUtil.isEmptyOrNull(registerActivityResponse.getApptNumber()))
	                || StringUtil.isEmptyOrNull(registerActivityResponse.getDescription()))
	            {
	                LOG.error("RegisterActivityInnerService.validateResponse()::  Either Status is 1 or Appointment Number is NULL in Response");
	                return ErrorCode.errorCN;
	            } else
	            {
	                return ErrorCode.successCN;
	            }
	            
	        }
	        else
	        {
	            LOG.error("RegisterActivityInnerService.validateResponse()::  registerActivityResponse Object is NULL in Response");
	            return ErrorCode.errorCN;
	        }
	    }
	    
	    private void saveRegisterActivityDynAttrs(RegisterActivityResponse registerActivityResponse, String orderId, String subscriberIDs)
	    {
	        // Only status 0 saves; status 2 can pass validation yet writes nothing.
	        if (registerActivityResponse.getStatus() != 0)
	        {
	            return;  //No need to save and update dynamic attributes
	        }

	        OmOrderHolder orderHolder = new OmOrderHolder();
	        // If the order cannot be found or is not an OmOrderImpl, nothing is saved and no error
	        // is reported.
	        if (OmOrder.getOrderByUnitId(orderId, true, orderHolder) == ErrorCode.successCN
	                && orderHolder.value instanceof OmOrderImpl)
	        {
                // The activity's session replaces the current one for the transaction, and the
                // previous session is restored in the finally block even if adding an attribute
                // throws.
                IlSession oldSession =
                    ActivityManager.getInstance().setSessionAndGetPrevSession();
                boolean commit = false;
	            try {
	                IlSession.startTransaction();               		                
		                OmOrderImpl omOrderImpl = (OmOrderImpl)orderHolder.value;
		                omOrderImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER, registerActivityResponse.getApptNumber());
		                omOrderImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SUBSCRIBER_IDS, subscriberIDs);		            
		                // commit becomes true only after both attributes are added, so a failure
		                // in either ends the transaction without committing.
		                commit = true;
	            } finally {
	            IlSession.endTransaction(commit);
                ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);	            
	            }
	        }
	    }

    protected ErrorCode handleRetryPolicy() {
        return ActivityServices.getInstance().handleRetryPolicy(this, RETRY_POLICY);

    }
}
