/*
 * Completes a number port-in for one mass request line: the line's telephone number leads to an
 * order action, and that order action leads to its HandleNumberPortIn assignment in state SF. A
 * TPD_COMPLETE final-confirmation request is then built for that assignment's step instance and
 * submitted through the application proxy bean. If the async handler marks any resolved message as
 * unsolicited because of receiver status, those messages go back to the handler and nothing is
 * submitted. initParameters must run before doExecute, because it sets the request line. doExecute
 * stores the found step instance ID in mAssignmentID, which getContextElement then reads while the
 * request is built.
 */
package mellano.oms.mass;

import mellano.core.CoreRuntimeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.foundation.ApplicationProxyBean;
import mellano.ofc.foundation.ApplicationProxyException;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.async.HandlePortingFinalConfirmationRequest;
import mellano.oms.cust.async.HandlePortingFinalConfirmationServiceHandler;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.MassProvideOfferWorker;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ProvisioningGroup;
import mellano.oms.omsinterface.RequestService;
import mellano.oms.omsinterface.RequestServiceResponse;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MassTPDPortInWorker extends MassWorkerBasePHD {

	/**
	 * Set by initParameters from the first request line; doExecute reads its telephone number.
	 */
	protected TpdPortabilityRequestLine mTpdPortabilityRequestLine;
	protected TpdPortabilityRequestDetails mTpdPortabilityDetails;
	protected AsyncMsgHandlerBase mAsyncHandler = null;
    /**
     * Starts as an empty list, so canProcessResponse returns true until invokeApplicationProxyBean
     * replaces it with the resolved messages.
     */
    protected List<ExternalMessage> mExternalMsgs = Collections.emptyList();
    private String mAssignmentID;
    MassDetailsBo provideOfferDetailsObj;
    private static final Log log = LogManagerFactory.get()
            .find(MassProvideOfferWorker.class);
    
    
    public static final int INITIAL_STRING_POS = 0;
    public static final int MAX_STRING_LENGTH = 2000;

	@Override
	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		// A new MassServicesPHD is created each time, then loaded with the inherited header,
		// details, job ID and request ID.
		mMassServices = MassServicesPHD.create();
		mMassServices.setMassHeader(massHeader);
		mMassServices.setMassDetails(massDetails);
		mMassServices.setJobID(jobID);
		mMassServices.setMassRequestID(massRequestID);

		List<MassRequestLineEntity> allLineEntities = null;
		try {
			// Any lookup failure becomes a fatal error that keeps only the original message.
			allLineEntities = MassRequestLineEntity.findByJobID(jobID);
		}
		catch (Exception e) {
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
		allLineEntitiesMap = new HashMap<>();
		// Entities are keyed by source line number; if two share a number, the one put later
		// replaces the earlier one.
		for(MassRequestLineEntity e : allLineEntities) {
			allLineEntitiesMap.put(e.getSourceLineNubmer(), e);
		}

		// todo: handle the case where you get null in massDetails
		// in other words- in case of BO mode as well as synch mode
		mTpdPortabilityDetails = (TpdPortabilityRequestDetails) massDetails;

		// Only the first request line is used; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		mTpdPortabilityRequestLine = (TpdPortabilityRequestLine) massRequestLines.get(0);
		}

	/**
	 * Returns the TPD request line field that initParameters fills.
	 */
	public TpdPortabilityRequestLine getmProvideOfferRequestLine() {
		return mTpdPortabilityRequestLine;
	}

	public void setmProvideOfferRequestLine(TpdPortabilityRequestLine mProvideOfferRequestLine) {
		this.mTpdPortabilityRequestLine = mProvideOfferRequestLine;
	}

	@Override
	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
				String AssignmentId = null;
				OmOrderAction oaId = null;
				ErrorCode errorStatus = ErrorCode.successCN;
				try {
				// With no telephone number, or no matching AP ID, oaId stays null and the method
				// returns successCN without submitting anything.
				if(!Utils.isNullOrEmpty(mTpdPortabilityRequestLine.getTelephoneNumber()))
				{
					oaId = getOrderActionForServiceId(mTpdPortabilityRequestLine.getTelephoneNumber());
				}
				
			if(oaId != null)
				{
				AssignmentId = getHandleNumberPortInStepInstanceIdfromOAId(oaId);
				// An empty result means no SF-state HandleNumberPortIn assignment was found (see
				// getHandleNumberPortInStepInstanceIdfromOAId).
				if(StringUtil.isEmptyOrNull(AssignmentId)){
					errorStatus = ErrorCode.errorCN;
					throw new FatalErrorDuringRequestHandlingException("Cannot find Step Instance for Order Action"
						+oaId.getOrderUnitIdVal()+ ", Handle Porting Activity cannot be completed");
				}else{
				

				// Must be set before invokeApplicationProxyBean, because getContextElement copies
				// this field into the request context.
				mAssignmentID = AssignmentId;

				if (invokeApplicationProxyBean() != ErrorCode.successCN) {
		            errorStatus = ErrorCode.errorCN;
		            throw new FatalErrorDuringRequestHandlingException("HandlePortingFinalConfirmationService : Failure during invocation of Application Proxy Bean");
				}
				}}
		}
		catch (Exception e) {
			errorStatus = ErrorCode.errorCN;
			// Every exception, including the fatal ones thrown above and CoreRuntimeException from
			// message resolution, is rethrown as a new fatal error carrying only the message text.
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
		return errorStatus;
	}

    /**
     * Returns errorCN only when processResponse fails; when messages are handed back as
     * unprocessable, status stays successCN.
     */
    private ErrorCode invokeApplicationProxyBean() {

        ErrorCode status = ErrorCode.successCN;

        HandlePortingFinalConfirmationRequest input = createAndInitHandlePortingFinalConfirmationRequest();

        initAsyncHandler();

        try {
            // On failure a message with code 3009 is pushed onto the session message stack, and
            // the exception is rethrown unchecked so that doExecute turns it into a fatal error.
            mExternalMsgs = mAsyncHandler.resolveSpecificMessages(input);
        } catch (AsyncMessageHandlingException e) {
            IlMessage msg = new IlMessage(3009, e);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new CoreRuntimeException(e);
        }

        // Submission happens only if no resolved message is unsolicited due to receiver status.
        if (canProcessResponse()) {
            // Now Processing can start for received messages because the
            // asyncAgent is marked for active responses.
            status = processResponse(input);
        }
        else { // async agent is not ready for response.
            handleUnProcessableRequest(); 
        }

        return status;
    }
    
    protected void initAsyncHandler() {
        // A new handler is created on every call through the Factory, replacing any earlier one.
        mAsyncHandler = (AsyncMsgHandlerBase) Factory
                .CreateAnon(HandlePortingFinalConfirmationServiceHandler.class);
    }
    
    // can be responsible for handling the unprocessed requests
    protected void handleUnProcessableRequest() {
        for (ExternalMessage externalMsg : mExternalMsgs) {
        	mAsyncHandler.handleSpecificUnsolicitedMessage(externalMsg);
        }
    }
	
    /**
     * Any ApplicationProxyException becomes errorCN and the exception itself is discarded; success
     * depends only on submit returning normally.
     */
    protected ErrorCode processResponse(HandlePortingFinalConfirmationRequest input) {
        ErrorCode retCode = ErrorCode.successCN;
        ApplicationProxyBean appProxyBean = (ApplicationProxyBean) Factory
                .CreateAnon(ApplicationProxyBean.class);
        try {
            appProxyBean.submit(input.getIntObj(), input.getContext());
        } catch (ApplicationProxyException e) {
            retCode = ErrorCode.errorCN;
        }
        return retCode;
    }
	
    protected boolean canProcessResponse() {

        // the response cannot be processed while any message is unsolicited
        // due to the receiver status.
        for (ExternalMessage externalMsg : mExternalMsgs) {
            // The first message reported as unsolicited stops the scan and returns false; null is
            // passed as the second argument.
            if (mAsyncHandler.isUnsolicitedDueToReceiverStatus(externalMsg, null)) {
                return false;
            }
        }

        return true;
    }
	
   protected HandlePortingFinalConfirmationRequest createAndInitHandlePortingFinalConfirmationRequest () {

       _Interface intObj = getInterfaceElement();
       Context contextObj = getContextElement();

       HandlePortingFinalConfirmationRequest input = (HandlePortingFinalConfirmationRequest) Factory
               .CreateAnon(HandlePortingFinalConfirmationRequest.class);

       // The request carries both the assignment context and the provisioning payload that
       // processResponse submits.
       input.setContext(contextObj);
       input.setIntObj(intObj);

       return input;
   }

   private Context getContextElement() {
       Context contextObj = new Context();
       // The assignment ID is the HandleNumberPortIn step instance ID that doExecute found.
       contextObj.setassignmentID(mAssignmentID);
       contextObj.setinterfaceName("RequestService");
       contextObj.setlogicalServerName(IlSession.getLogicalServerName());
       return contextObj;
   }
   
   protected _Interface getInterfaceElement() {
      	_Interface intObj = new _Interface();
        RequestService serviceObj = new RequestService();
        RequestServiceResponse serviceResObj = new RequestServiceResponse();
        ProvisioningGroup provGroup = new ProvisioningGroup();
        
        // Provisioning code and status are both fixed to TPD_COMPLETE, nested as ProvisioningGroup
        // inside RequestServiceResponse inside RequestService.
        provGroup.setprovisioningCode("TPD_COMPLETE");
        provGroup.setprovisioningStatus("TPD_COMPLETE");
        provGroup.setportingRequestID("");

        
        serviceResObj.setProvisioningGroup(provGroup);
        serviceObj.setRequestServiceResponse(serviceResObj);
        intObj.setRequestService(serviceObj);
      	
        return intObj;
    }
	
   private OmOrderAction getOrderActionForServiceId(String msisdn)
			throws FatalErrorDuringRequestHandlingException {

		try {
			// A null or empty AP ID returns null, which doExecute treats as nothing to do, not as
			// an error.
			String apID = UtilsImpl.fetchApIDAccordingToServiceIDPortIn(msisdn);
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			
			if (StringUtil.isEmptyOrNull(apID)) {
				return null;
			}
			// Looks up the item as of DateTime.getMaxTime(); oStatus is filled by the call but not
			// checked here.
			ApItem product = ApController.getItemByDate(apID,
					DateTime.getMaxTime(), oStatus);

			if (product == null)
				throw new FatalErrorDuringRequestHandlingException(
						"Order action does not exist for subscription" + msisdn);

			return product.getOrderAction();
		} catch (SQLException e) {
			// SQL failures push a 3009 message onto the session stack before being rethrown as
			// fatal.
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			e.printStackTrace();
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
	}

	/**
	 * Scans the order action's assignments in iterator order and acts only on the first one whose
	 * step implementation function is HandleNumberPortIn. It returns that assignment's step
	 * instance ID if its state is SF, otherwise null. For example, with assignments [other,
	 * HandleNumberPortIn in a non-SF state, HandleNumberPortIn in SF], it stops at the second one
	 * and returns null.
	 */
	protected String getHandleNumberPortInStepInstanceIdfromOAId(OmOrderAction oa) {

    	ListSetHolder anyListHolder = new ListSetHolder();

    	String mAssignmentID = null;
    	oa.getAssignments(anyListHolder);
		ListSet oaAssignmentsListSet = anyListHolder.value;
		Iterator<Assignment> _itr = oaAssignmentsListSet.iterator();

		while (_itr.hasNext()) {
			Assignment tempAssignment = _itr.next();

			if (tempAssignment.getStepImplementationFunctionVal().equals("mellano.oms.cust.osact.porting.HandleNumberPortIn")) {
				 if((tempAssignment.getAssignmentState() == AssignmentStateTP.SF)){
					return tempAssignment.getStepInstanceId();
				}
				else
				{
					break;
				}
					
			}
		}		
		return null;
		
	}

}
