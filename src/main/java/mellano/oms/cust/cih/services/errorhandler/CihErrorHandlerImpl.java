/*
 * Converts an OmsBaseException into a CihBaseException. It first builds one description from the
 * exception's messages. That description is wrapped in an IllegalEntityStateException when the
 * exception is a PartialMultiLineKITPRCancelException; any other exception goes to the base
 * handler's conversion.
 */
package mellano.oms.cust.cih.services.errorhandler;

import mellano.core.strings.LocalizableString;
import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.mapping.MessageServicesUtil;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.infra.exceptions.PartialMultiLineKITPRCancelException;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.exceptions.OmsBaseException;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.IllegalEntityStateException;

import java.util.ArrayList;
import java.util.List;

public class CihErrorHandlerImpl extends CihErrorHandler {
	
	@Override
	public CihBaseException convertOmsBaseException2CihBaseException(OmsBaseException omsException) {
		
		// Typed as RuntimeException so it can hold either result; the final cast compiles only
		// because CihBaseException extends RuntimeException.
		RuntimeException cihBaseException = null;
        
		// The OmsBaseException can hold a number of messages; these are combined
		// into a single multi-line message.
        LocalizableString desc = null;
        List<IlMessage> oeMessageList = omsException.getOmsMessages();
        // With no message list, the single message is mapped through DataMapper; when that message
        // is absent, only the exception's text is used.
        if(oeMessageList == null || oeMessageList.isEmpty() ){
            IlMessage msg = omsException.getOmsMessage();
            Message pmsg = new Message();
            if( msg != null ){
                DataMapper.map(IlSession.getSession(), msg, pmsg );
            }
            else{
                pmsg.setMessageText( omsException.getMessage() );
            }
            desc = pmsg;
        }
        else{
            List<Message> messageList = new ArrayList<>();
            // Each message is converted into a new Message, and all of them are joined into one
            // multi-line message.
            for( IlMessage oeMsg : oeMessageList ){
                Message msg = new Message();
                mapILMessageToCIHmessage(oeMsg, msg);
                messageList.add(msg);
            }
            MessageServicesUtil msgUtils = MessageServicesUtil.getInstance();
            desc = msgUtils.messagesToMultiLineMessage(messageList);
       }


		if (omsException instanceof PartialMultiLineKITPRCancelException) {
			cihBaseException = new IllegalEntityStateException(desc);
		}
		
        if( cihBaseException == null ){
            cihBaseException = super.convertOmsBaseException2CihBaseException(omsException);
        }
        
		return (CihBaseException) cihBaseException;

	}

}
