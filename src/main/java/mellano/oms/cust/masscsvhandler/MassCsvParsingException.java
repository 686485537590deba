/*
 * Checked exception for CSV mass-request parsing failures. The constructor logs the plain message
 * and looks up localized text for the error code's message number through IlMessage.
 * getLocalizedMessage returns that looked-up text instead of the plain message.
 */
package mellano.oms.cust.masscsvhandler;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.IlMessage;

public class MassCsvParsingException extends Exception{

	protected static final Log log = LogManagerFactory.get().find(MassCsvParsingException.class);

	private static final long serialVersionUID = 8201882306235313930L;

	private ErrorCode eCode;
	 String args[]; 
	 
	protected String localizedString;
	/**
	 * Returns the numeric message number of the stored code, not the enum constant.
	 */
	public int geteCode(){
		return eCode.msgCode;
	}
	/**
	 * Each code pairs a message number with argsNum, the count of arguments it declares: one for
	 * INVALID_FIELD and none for WRONG_STRUCTURE.
	 */
	public enum ErrorCode{
		INVALID_FIELD(2000123, 1),
		WRONG_STRUCTURE(2000064, 0);
		
		protected int msgCode;
		protected int argsNum;
		ErrorCode(int msgCode, int argsNum){
			this.msgCode = msgCode;
			this.argsNum = argsNum;
		}
	};
	
	public MassCsvParsingException(String message, ErrorCode errorCode, String ...args){
	super(message);
	log.error(message);
	IlMessage msg = null; 
	// Construct IlMessage from the error code
	msg = new IlMessage(errorCode.msgCode);

	localizedString = msg.getMsgText();

	this.eCode=errorCode;
	this.args = args;
	}

@Override
public String getLocalizedMessage() {

	return localizedString;
}   
	
}
