/*
 * Abstract ErrorHandler subclass that changes how the representative message is picked from the
 * session's message stack and passes error handling and notification message lookup straight to
 * the parent.
 */
package mellano.oms.cust.ics;

import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.cust.infra.ErrorhandlerHelper;
import mellano.oms.ics.ErrorHandler;
import mellano.oms.ics.Service;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ErrorHandlerImpl extends ErrorHandler {

  public ErrorHandlerImpl(){
    super();
  }
    
  //Adding the following methods to over-rride OOTB ErrorHandler functionality.
  protected IlMessage getRepresentativeMessage(NegotiableActivity activity) {
    IlMessage ret = null;
    Set<String> specialMsgsList = ErrorhandlerHelper.getSpecialMessageList();
    Set<String> handledMsgs = new HashSet<String>();
    StringBuilder accumulatedMsgs = new StringBuilder();
    List<IlMessage> messages = IlSession.getSession().getMESSAGE_STACKVal().getMessages();
    if (!messages.isEmpty()) {
      int count = 0;
      for (IlMessage message : messages) {
        String msgName = message.getMsgName();
        String msgText = message.getMsgText();
        //if message was already handled, skip it
        if (Utils.isNullOrEmpty(msgName) || handledMsgs.contains(msgName) || handledMsgs.contains(msgText)) {
          continue;
        }        
        if (count == 0) accumulatedMsgs.append("\n");
        
        if (specialMsgsList.contains(msgName)) {          
          // Messages in the special list show their reporting function instead of their text and
          // are deduplicated by name, so repeats of one special message appear once.
          msgText = Utils.isNullOrEmpty(message.getReportingFunction())? "": message.getReportingFunction() ;
          //keep already handled message
          handledMsgs.add(msgName);          
        }
        else  {
          handledMsgs.add(msgText);
        }
         
        count++;
        accumulatedMsgs.append(count).append(") ").append(msgName).append(" : ").append(msgText).append("\n");
      }
      ret = messages.get(messages.size() - 1);
    }
    return ret;
  }
  
  @Override    
  protected boolean handleErrors(NegotiableActivity activity, ErrorCode executionStatus) {
    return super.handleErrors(activity,executionStatus);
  }
  @Override
  protected List getMessagesForNotification(Service service){

    return super.getMessagesForNotification(service);
  }

}
