/*
 * Resubmits automatic activity requests for a list of request IDs and reports per-request results
 * as messages. inputMapping must run before executeImpl, because addMessage adds to the list that
 * inputMapping creates. executeImpl loops over the IDs and calls the activity service for each
 * one. outputMapping then copies any gathered messages into a fresh response object. addMessage
 * records a Message for the response and also pushes the same IlMessage onto the session message
 * stack.
 */
package mellano.oms.cust.cih.services.orderpool;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderpool.lib.OrderPoolOperationsOutput;
import com.mellano.cih.services.orderpool.lib.ResubmitAutoRequestInput;
import com.mellano.cih.services.orderpool.lib.ResubmitAutoRequestOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This service shall reinvoke Automatic Activity for the given RequestID list.
 * 
 *
 */
public class ResubmitAutoRequestService extends CihStatelessServiceBase {
	private ResubmitAutoRequestInput resubmitAutoRequestInput;
	private ResubmitAutoRequestOutput resubmitAutoRequestOutput;
	/**
	 * Null until inputMapping sets it; addMessage adds to it and outputMapping reads it.
	 */
	private List<Message> messageList;
	
	/**
	 * Used as the message parameter when no request IDs arrive, in place of an ID.
	 */
	public static final String REQUEST_ID_CN = "RequestID";
	
	/**
	 * Set from the input in inputMapping; null or empty makes executeImpl fail with message
	 * 1000089.
	 */
	private String[] requestIdArr = null;

	
	/**
	 * This is the method used to execute the functionality of the service.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		
		ErrorCode errorCode = ErrorCode.successCN;
		// A missing or empty array is an error. An array of only blank IDs is not, and leaves the
		// result as success.
		if ( requestIdArr != null && requestIdArr.length > 0 ) {
			for(String requestId : requestIdArr ) {
				// Blank IDs are skipped without any message.
				if ( Utils.isNotEmpty(requestId)) {
					// Each call replaces errorCode, so the returned code is that of the last
					// processed ID. For example, if A is informational and B succeeds, the service
					// returns success, though A's message stays in the list.
					errorCode = ActivityServicesImpl.getInst().resubmitAtuoRequest(requestId);
					// The first failing ID stops the loop, so later IDs are never resubmitted.
					if ( errorCode == ErrorCode.errorCN) {
						addMessage(requestId, 2000094);
						errorCode  = ErrorCode.errorCN;
						break;
					}
					// An informational result adds a message but processing continues with the
					// next ID.
					if( errorCode == ErrorCode.informationalCN ) {
						addMessage(requestId, 2000093 );
					}
					
				}
			}
		}else{
			addMessage(REQUEST_ID_CN, 1000089);
			errorCode = ErrorCode.errorCN;
		}
		
		return errorCode;
	}

	/**
	 * This is the method used to map the input parameters to the code.
	 */
	protected void inputMapping() throws CihBaseException {
		
	// Setting up Output Object
		setMessageList(new ArrayList<Message>());
		// The input object must have been set through setResubmitAutoRequestInput before this
		// runs.
		requestIdArr = getResubmitAutoRequestInput().getRequestIDListX1();
			
	}

	/**
	 * This is the method used to map the output parameters to the code.
	 */
	protected Object outputMapping() throws CihBaseException {
		
		// A new output object is built on each call; this local shadows the field, which is
		// assigned below.
		ResubmitAutoRequestOutput resubmitAutoRequestOutput = new ResubmitAutoRequestOutput();
		OrderPoolOperationsOutput orderPoolOperationsOutput = new OrderPoolOperationsOutput();
		
		// Messages are attached only when at least one was added; otherwise the informational
		// messages stay unset.
		if((getMessageList()!= null) && !getMessageList().isEmpty())
			orderPoolOperationsOutput.setInformationMessages((Message[])getMessageList().toArray(new Message[]{}));
		
		resubmitAutoRequestOutput.setOrderPoolOperationsOutputX1(orderPoolOperationsOutput);		
		setResubmitAutoRequestOutput(resubmitAutoRequestOutput);
		return getResubmitAutoRequestOutput();
	}

	
	/**
	 * Builds one message from msgId with requestId as its single parameter. messageList must
	 * already exist, so inputMapping has to have run.
	 */
	protected void addMessage( String requestId, int msgId ) {
		List<String> msgParam = new ArrayList<String>();
		msgParam.add(requestId );
		IlMessage msg = new IlMessage(msgId, msgParam);
		Message message = new Message();
		message.setMessageText(msg.getMsgText());
		message.setMessageID (String.valueOf(msg.getMsgId()));
		// The severity code is the numeric severity value as text, paired with the severity's
		// string form.
		message.setMessageSeverity(new MessageSeverityRVT(""+msg.getErrorSeverity().getValue(),msg.getErrorSeverity().toString()));
		getMessageList().add(message);
		IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		}
	
	/**
	 * @return the ResubmitAutoRequestInput
	 */
	public ResubmitAutoRequestInput getResubmitAutoRequestInput() {
		return resubmitAutoRequestInput;
	}

	/**
	 * @param resubmitAutoRequestInput the ResubmitAutoRequestInput to set
	 */	
	public void setResubmitAutoRequestInput(ResubmitAutoRequestInput resubmitAutoRequestInput) {
		this.resubmitAutoRequestInput = resubmitAutoRequestInput;
	}

	/**
	 * @return the ResubmitAutoRequestOutput
	 */
	public ResubmitAutoRequestOutput getResubmitAutoRequestOutput() {
		return resubmitAutoRequestOutput;
	}

	/**
	 * @param resubmitAutoRequestOutput the ResubmitAutoRequestOutput to set
	 */
	public void setResubmitAutoRequestOutput(ResubmitAutoRequestOutput resubmitAutoRequestOutput) {
		this.resubmitAutoRequestOutput = resubmitAutoRequestOutput;
	}

	public List<Message> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<Message> messageList) {
		this.messageList = messageList;
	}

}
