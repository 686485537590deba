package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.cih.services.orderingactivities.CancelRegisterActivityService;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

import com.mellano.cih.services.orderingactivities.lib.CancelRegisterRequest;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterResponse;

import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Purpose: This class is calling the CancelRegisterActivityService
 * and perform the relevant operation
 *
 */

public abstract class CancelRegisterActivity extends Sync 
{
    private static final Log log = LogManagerFactory.get().find(CancelRegisterActivity.class);
	
	public static final String atch$CancelRegisterActivity$PrimaryKey = "ObjName";

	/* CancelRegisterActivity Service which does all the operations to complete the cancellation */ 
	protected CancelRegisterActivityService cancelRegisterActivityService = null;

	/* find the instance data */
    public static IlEntity find(String pk)
    {
         return (IlEntity)DataManagerFactory.get().
                  findByPrimaryKey(CancelRegisterActivity.class, pk);
    }
    
    /* create the instance data */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().
                  create(CancelRegisterActivity.class, pk);
    }
    
    /* run the activity */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }
    
    /** 
     * Method to invoke CancelRegisterActivityService
     * @return ErrorCode
     */
	protected ErrorCode callCancelRegisterService(OmOrderImpl order)
	{
		// A new service is created on every call and stored in the field. calculateServiceResponse
		// reads that field, so it must run after this method.
		ErrorCode errorCode = ErrorCode.successCN;
		
		/* Initiate the service */
		cancelRegisterActivityService = (CancelRegisterActivityService) Factory.CreateAnon (CancelRegisterActivityService.class);
		
	    /* Initiate the Request */
		CancelRegisterRequest cancelRegisterRequest = (CancelRegisterRequest) Factory.CreateAnon(CancelRegisterRequest.class);	
		
		/*set the service request to the service */
		cancelRegisterActivityService.setCancelRegisterRequest(cancelRegisterRequest);
		
		/* set the order as service parameter */
		cancelRegisterActivityService.setOrder(order);
		
		/* invoke the execute() of the service */
		errorCode = cancelRegisterActivityService.execute();
		return errorCode;
	}

	/** 
     * Method to calculate the result of cancelRegisterActivityService
     * @return ErrorCode
     */
	protected ErrorCode calculateServiceResponse()
	{
		// The result is failure unless there is a response whose StatusX11 is non-null and equal
		// to 0. A null response or null status counts as an error.
		ErrorCode errorCode = ErrorCode.successCN;
		int status = -1;
		
		IlMessage msg = null;
		CancelRegisterResponse cancelRegisterResponse = null;
		
		/* Retrieve the service response */
		cancelRegisterResponse = cancelRegisterActivityService.getCancelRegisterResponse();
		// StatusX11 is an object type, checked for null before it is unboxed into the int.
		if(null != cancelRegisterResponse && cancelRegisterResponse.getStatusX11() != null){
			status =  cancelRegisterResponse.getStatusX11();

			/* validate the status of the response which are now using int
			 * return 0 for success */
			if(status != 0)
			{
				errorCode = ErrorCode.errorCN;
				msg = new IlMessage(MsgImpl.CancelRegisterActivityFailureCN,cancelRegisterResponse.getDescriptionX11());
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		else
		{
			errorCode = ErrorCode.errorCN;
		}
		
		return errorCode;
	}
	
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) 
	{
		ErrorCode status = ErrorCode.successCN;
		// The casts expect an OmOrderActionImpl whose order is an OmOrderImpl.
		OmOrderActionImpl orderaction = (OmOrderActionImpl) getOrderAction();
		OmOrderImpl order = (OmOrderImpl)orderaction.getorder(); 
		status = callCancelRegisterService(order);
		
		/* If the service did not fail, the status comes from the service response */
		if(status == ErrorCode.successCN)
			status = calculateServiceResponse();
		
		// The returned status comes from the service only; the result of completeActivityAndOAs
		// does not change it.
		if(status == ErrorCode.successCN)
		{
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			completeActivityAndOAs();
		} else {
            // On failure only the completion status is set; oCompleteActivity keeps its incoming
            // value.
            oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
		}
		
		return status;
	}
	
	
	/**
	 * To complete activity and previously synced OAs  
	 *
	 */
	protected ErrorCode completeActivityAndOAs(){
		
		// Order: first the synced OAs, stopping at the first failure, then this step's own status,
		// then all sync activities, then complete(). Any failing step returns its code and skips
		// the rest.
		ErrorCode status = null;
		
		try{
			 // An empty list skips the loop with status successCN.
			 List <OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
			 status = ErrorCode.successCN;
			 
			 // Complete the activity in all OAs synchronized with this CancelRegisterActivity
			 for (final Iterator itr = mSyncOaList.iterator(); itr.hasNext();) {
		            final OmOrderActionImpl oa = (OmOrderActionImpl)itr.next();
		            status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(),
		                ActivityCompletionStatusTP.Success);
		            
		            // OAs already marked Success keep that status when a later one fails.
		            if (status != ErrorCode.successCN) break;
		        }
			 
			 if(status != ErrorCode.successCN)
			 {
				return status;
			 }
			 
			/* Set sync activity completion */
	        setActivityCompletionStatus(ActivityCompletionStatusTP.Success, (OmsBpaStepInst)this.getStepInstance(true));
	        status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
	        if(status != ErrorCode.successCN)
	        {
				return status;
	        }
			 
			status = complete (ActivityCompletionStatusTP.Success);
			
		}
		catch (Exception e)
        {
            // Any exception is pushed onto the session message stack and reported as errorCN.
            IlMessage msg = new IlMessage(1000394,"eeeeeee", e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
		return status;
	}
	
	
}
