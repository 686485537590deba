package mellano.oms.cust.ics;

import mellano.epi.util.ListSet;
import mellano.epi.util.UniqueList;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessTask;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.ahi.NegotiableActivityHolder;
import mellano.oms.alcore.Notifier;
import mellano.oms.cust.infra.DbMessageHandlerImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.epiholders.XmlElementHolder;
import mellano.oms.ics.ErrorHandler;
import mellano.oms.ics.IcsController;
import mellano.oms.ics.Service;
import mellano.oms.ics.XmlStore;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.XmlMessageInfo;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmancust.ImplLib;
import mellano.oms.osmediation.AsyncService;
import mellano.oms.osmediation.IcsInterface;

import java.util.Collections;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Customizes ICS handling so failures are tagged with the request's XML id for the DB message
 * handler, and activities run on an ICS session.
 */
public class IcsControllerImpl extends IcsController {

	/**
	 * Process an incoming ICS request. This function calls the base-class
	 * version of itself and if an error occurs we initiate the XML_ID used to
	 * examine the SYS_MESSAGE table.
	 * 
	 * @param XmlStore info
	 * @param AsyncService s
	 * @return ErrorCode vErrType
	 */
	@Override
	//overridden to set DbMessageHandler ID
	public ErrorCode processRequest(XmlStore info, AsyncService s) {
		ErrorCode errCode=super.processRequest(info,s);
		// Only errorCN gets the XML id and the 3000029 message; any other code is returned
		// unchanged.
		if(errCode==ErrorCode.errorCN){
			//set DbMessageHandler ID and then push error message in session stack
			initDBLogRequestID(info.getXML_Id());
			IlMessage msgError = new IlMessage(MsgImpl.ICSFailedInPreNegotiationException," for xml with XML Id ="+info.getXML_Id()+". Please check the input XML."); 
			IlSession.getSession().getMessageStack().push(msgError);		 
		}	
		return errCode;
	}
	/**
	 * Reruns the step's activity on an ICS session. The current session is reused if it is already
	 * ICS; otherwise one is switched in for this call. A non-null store first refreshes the order
	 * action's ICS service, which needs the task's process object to be an OmOrderActionImpl.
	 */
	public ErrorCode reactivateActivity(String stepInstID, XmlStore store) {
		IlSession prevSession = null;
		IlSession session = IlSession.getSession();
		IlSession icsSession = null;
		ErrorCode rc = null;
		// A null current session also takes the switching branch.
		if (session != null && session.isIcsSession() ) {
			prevSession = session;
			icsSession = prevSession;
		} else {
			prevSession = controller.setSessionAndGetPrevSession();
			icsSession = IlSession.getSession();
		}
		
		try
		{
			ProcessTask task = ActivityManager.getInstance().getTask(stepInstID);
			// refresh the ILService.
			if (store != null) {
				OmOrderActionImpl oa = (OmOrderActionImpl)task.getProcessObject();
				oa.refreshICSService(store);
			}

			rc = this.runActivityInternal(icsSession,task);
			return rc;
		}
		catch (Exception e)
		{
			// Any exception becomes message 3009 and errorCN instead of propagating.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			rc = ErrorCode.errorCN;
			
		}
		finally
		{
			// Runs on success and failure alike. The previous session is restored only when a
			// different one was switched in, so a reused session stays current.
			icsSession.getMESSAGE_STACK().flush();
			//update the thread local to the previous value
			if(!icsSession.equals(prevSession))
			{
				controller.unsetCurrSessionAndSetPrevSession(prevSession);
			}
		}
		return rc;
	
	}
	/**
	 * Runs one assignment on the given session. A null task or missing permissions only pushes
	 * 1000475 and returns errorCN. Old-style mode puts the order action's ImplLib into the session
	 * data; otherwise its ICS service is passed to processActivity.
	 */
	protected ErrorCode runActivityInternal(IlSession session, ProcessTask task) {
		ErrorCode returnStatus = ErrorCode.successCN;
		//we also need to set the service (so internal approach will work with it - internal in general composite order case 
		Service service=null;
		// Run through the activity and setting the result
		ImplLib implLib = null;
		NegotiableActivity activity=null;
		ActivityCompletionStatusTP.ActivityCompletionStatus completionStatus=null;
		OmsSessionData oSData = (OmsSessionData) session.getSessionData();

		Assignment assignment = (Assignment) task;

		if (assignment != null && assignment.hasPermissions(session)) {
			try {
				OmOrderAction orderAction = assignment.getOrderActionVal();
				
				//
				// Retrieve the ImplLib information to be used
				//
				if( this.isOldStyle() )	{
					implLib = orderAction.getIcsImplLibVal();
					if (implLib == null) {
						returnStatus = ErrorCode.errorCN;
					}
					oSData.setIcsImplLibObjVal(implLib);
				}else{
					service = orderAction.getICSService();
					if (service == null) {
						returnStatus = ErrorCode.errorCN;
					}
				}


				NegotiableActivityHolder activityH = new NegotiableActivityHolder();
				ActivityCompletionStatusHolder statusH = new ActivityCompletionStatusHolder();
				// The holders carry back the activity and completion status; both stay null if
				// processActivity throws.
				returnStatus = this.processActivity(assignment, session,service,activityH,statusH);
				activity=activityH.value;
				completionStatus=statusH.value;
			}
			catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				returnStatus = ErrorCode.errorCN;
			}

			// Call the ImplLib.HandleErrors if it exists and it was an exception.
			// This goes to the implementation lib so call the implementation lib handleErrors
			// function for that.
			try {
				// Old style calls ImplLib.handleErrors only on failure. Otherwise the error
				// handler and notifier run on every outcome, success included.
				if( this.isOldStyle() )
				{
					if( (returnStatus != ErrorCode.successCN) && implLib != null ) {
						implLib.handleErrors(Collections.EMPTY_LIST);
					}
				}else{
					//we have the Negotiable Activity - so call error handler. 
					boolean recoverable=false;
					try{
						// A failing error handler counts as non-recoverable so the notification is
						// still sent.
						recoverable=((ErrorHandlerImpl)ErrorHandler.getInstance()).handleErrors(activity,returnStatus);
					}catch(Exception e){
						recoverable=false;
					}
					// Notify user on the results.
					Notifier.getInstance().externalNotification(activity, returnStatus, completionStatus, recoverable);
				}
			} finally {
				// Cleared even if notification throws, so this run's messages do not reach the
				// next use of the session.
				session.getIlMessageStack().clear();
			}
		}else {
			IlMessage msg = new IlMessage(1000475);
			IlSession.getSession().getMessageStack().push(msg);
			returnStatus = ErrorCode.errorCN;
		}

		return returnStatus;
			
	}
	
	
	/**
	 * Builds the reject reply. It pushes one 3000029 message holding the localized text of all
	 * notification messages, then writes their XML forms under the service's name.
	 */
	protected ErrorCode createRejectResponse(Service iService,boolean recoverable,StringHolder xmlHolder) {
		//if recoverable - push the matching message to session stack
		if(recoverable)
		{
			IlMessage msg = new IlMessage(3054);
			IlSession.getSession().getMessageStack().push(msg);
		}
		
		List messagesList = ((ErrorHandlerImpl)ErrorHandler.getInstance()).getMessagesForNotification(iService);
		List xmlMessages = 
			(List)XmlMessageInfo.getXmlMessages(messagesList);

		ListSet objs = new UniqueList();
		objs.addAll(xmlMessages);
		
		int listSize=messagesList.size();
		initDBLogRequestID(iService);
		StringBuffer msgStr=new StringBuffer();
		// Walks backwards, so the combined text starts with the last message. For message 1000024
		// its first parameter is put before its text.
		for(int i = listSize - 1; i >= 0; i--) {
			IlMessage myMessage=(IlMessage)messagesList.get(i);
			if(myMessage.getMsgId()==1000024 
					&&myMessage.getMsgParam()!=null && ! myMessage.getMsgParam().isEmpty())
			{
				msgStr.append((Object)myMessage.getMsgParam().get(0));
			}
			msgStr.append(myMessage.localize());
		}
		IlMessage msgError = new IlMessage(MsgImpl.ICSFailedInPreNegotiationException,msgStr); 
		IlSession.getSession().getMessageStack().push(msgError);		 

		
		String name = iService.getName();
		IcsInterface ics = IcsInterface.getIcsInstance();
		ErrorCode errCode =  ics.writeResponse(name, objs, xmlHolder);
			
		return errCode;
	}
	/**
	 * Same as the StringHolder variant, except that the reply goes to an XML element holder and
	 * 1000024 gets no parameter prefix.
	 */
	protected ErrorCode createRejectResponse(Service iService,boolean recoverable,XmlElementHolder xmlHolder) {
		//if recoverable - push the matching message to session stack
		if(recoverable)
		{
			IlMessage msg = new IlMessage(3054);
			IlSession.getSession().getMessageStack().push(msg);
		}
	
		List messagesList = ((ErrorHandlerImpl)ErrorHandler.getInstance()).getMessagesForNotification(iService);
		List xmlMessages = 
			(List)XmlMessageInfo.getXmlMessages(messagesList);

		ListSet objs = new UniqueList();
		initDBLogRequestID(iService);
		StringBuffer msgStr=new StringBuffer();
		objs.addAll(xmlMessages);
		int listSize=messagesList.size();
		for(int i = listSize - 1; i >= 0; i--) {
			IlMessage myMessage=(IlMessage)messagesList.get(i);
			msgStr.append(myMessage.localize());
		}
		IlMessage msgError = new IlMessage(MsgImpl.ICSFailedInPreNegotiationException,msgStr); 
		IlSession.getSession().getMessageStack().push(msgError);		 
		
		String name = iService.getName();
		IcsInterface ics = IcsInterface.getIcsInstance();
		ErrorCode errCode =  ics.writeResponse(name, objs, xmlHolder);

		return errCode;
	}
	

	/**
	 * Both overloads store under DbMessageHandlerImpl's class name, so the latest call replaces
	 * the id.
	 */
	private void initDBLogRequestID(Service iService) {
		IlSession.getSession().putData(DbMessageHandlerImpl.class.getName(),iService.getXmlStore().getXML_Id());
	}

	private void initDBLogRequestID(long xmlid) {
		IlSession.getSession().putData(DbMessageHandlerImpl.class.getName(),xmlid);
	}

}
