package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckRequest;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckResponse;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerServiceRequest;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerServiceResponse;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Calls the external Evidente check. Four hooks let subclasses adjust the request before sending
 * it and the response before and after mapping.
 */
public class HandleEvidenteInnerService extends InnerServiceBase {
	private static final Log log = LogManagerFactory.get().find(HandleEvidenteInnerService.class);
	//This Attribute is set via setter method for virtual method use.
	protected  HandleEvidenteInnerServiceRequest innerServiceRequest;
	// Get this attribute via getter method for the virtual method use.
	protected  HandleEvidenteInnerServiceResponse innerServiceResponse;

	// If any changes is needed before calling Customer Bss Interface then use
	// this Request Object.
	protected HandleEvidenteCheckRequest handleEvidenteCheckRequest;
	
	//The Response will be received from the Customer Bss Interface is set to this variable so that any changes 
	//is required to Response should be done via this class.
	
	protected HandleEvidenteCheckResponse handleEvidenteCheckResponse;

	@Override
	protected ErrorCode executeImpl() {
		if (log.canLogInfo()) {
			log.info("===> Enter HandleEvidenteInnerService ==> executeImpl()");
		}
		ErrorCode status = ErrorCode.successCN;
		//Insert the Code to be inserted before mapping Request to Customer Bss Interface Object.
		preRequestMapHook();
		IlSession session = IlSession.getSession();
		// With no inner request set, the external call still runs with the current
		// handleEvidenteCheckRequest, which is null on first use.
		if(getInnerServiceRequest()!=null)
		{	handleEvidenteCheckRequest = new HandleEvidenteCheckRequest();
			// Mapping happens before postRequestMapHook, so a subclass can still edit or replace
			// handleEvidenteCheckRequest before it is sent.
			DataMapper.map(session, getInnerServiceRequest(), handleEvidenteCheckRequest);
		}
		//Insert the Code to be inserted before Calling the Customer Bss Interface.
		postRequestMapHook();
		//Object holder that will contain the Object returned from the Customer Bss Interface Method. 
		ObjectHolder out = new ObjectHolder();
		//Calling Customer Bss Interface Method.
		ErrorCode returnValue = ExternalInterface.getExternalInterface().handeEvidenteCheck(handleEvidenteCheckRequest,out);
		//Putting the Error in the Il Layer message stack for Exception cases.
		if (returnValue != ErrorCode.successCN) {
			if (log.canLogError()) {
				log.error("===> Exit HandleEvidenteInnerService ==> executeImpl() with Exception");
			}
			// Any non-success return becomes errorCN, with message 3000053 on the session stack.
			// The response hooks do not run on this path.
			IlMessage msg = new IlMessage(MsgImpl.FetchQuestionsFromEvidenteFailedCN);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;

		} else {
			// out is always non-null here. A value of another type leaves the status at success
			// and innerServiceResponse unset.
			if (out != null && out.value != null
					&& out.value instanceof HandleEvidenteCheckResponse) {
				// Set the Response of Customer Bss Interface to Our Response Object that is set for the Virutal Method use.
				handleEvidenteCheckResponse = (HandleEvidenteCheckResponse) out.value;
				//Insert the Code to be inserted before mapping Response from Customer Bss Interface Object.
				preResponseMapHook();
				// If preResponseMapHook sets the response to null, the mapping and
				// postResponseMapHook are skipped.
				if(handleEvidenteCheckResponse!=null)
				{
				innerServiceResponse = new HandleEvidenteInnerServiceResponse();
				DataMapper.map(session, handleEvidenteCheckResponse, innerServiceResponse);
				//Insert the Code to be inserted after mapping Response from Customer Bss Interface Object.
				postResponseMapHook();
			
				}
			}
		}

		if (log.canLogInfo()) {
			log.info("<== Exit HandleEvidenteInnerService ==> executeImpl() success.");
		}
		return status;

	}

	

	/**
	 * @param innerServiceRequest the innerServiceRequest to set
	 */
	public void setInnerServiceRequest(
			HandleEvidenteInnerServiceRequest innerServiceRequest) {
		this.innerServiceRequest = innerServiceRequest;
	}



	/**
	 * @return the innerServiceRequest
	 */
	public HandleEvidenteInnerServiceRequest getInnerServiceRequest() {
		return innerServiceRequest;
	}



	/**
	 * @return the innerServiceResponse
	 */
	public  HandleEvidenteInnerServiceResponse getInnerServiceResponse() {
		return innerServiceResponse;
	}



	/**
	 * @return the handleEvidenteCheckRequest
	 */
	public HandleEvidenteCheckRequest getHandleEvidenteCheckRequest() {
		return handleEvidenteCheckRequest;
	}
    
   
	/**
	 * @return the handleEvidenteCheckResponse
	 */
	public HandleEvidenteCheckResponse getHandleEvidenteCheckResponse() {
		return handleEvidenteCheckResponse;
	}
	
	//HOOKPOINTS
	// Empty Method so as to override it in the child class.
	protected void preRequestMapHook() {
		
	}
	// Empty Method so as to override it in the child class.
	protected void postRequestMapHook() {
		
	}
	// Empty Method so as to override it in the child class.
	protected void preResponseMapHook() {
		
	}
	// Empty Method so as to override it in the child class.
	protected void postResponseMapHook() {
		
	}
	
}
