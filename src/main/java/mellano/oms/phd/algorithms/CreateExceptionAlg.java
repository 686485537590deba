package mellano.oms.phd.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.services.servicedomain.AamAsynchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Algorithm that creates an exception on the referenced activity. The exception holds 2
 * parameters: 1. The logical name of the activity 2. The messages of the external system's
 * response, one per line.
 */
public abstract class CreateExceptionAlg extends ErrorHandler {

  private static final String activityFailedCN = "ActivityFailedCN";

  public static ErrorHandler find(String pk) {
    return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(CreateExceptionAlg.class, pk);
  }

  public static ErrorHandler create(String pk) throws DataManagerException {
    return (ErrorHandler) DataManagerFactory.get().create(CreateExceptionAlg.class, pk);
  }

  /**
   * Run algorithm.
   *
   * @return successful operation
   */
  public boolean run() {
    try {
      ExternalMessage externalMsg = getDataObj().getExternalMessage();
      AamAsynchResponse response = (AamAsynchResponse) externalMsg.getData();
      // A null messages array makes Arrays.asList throw. The catch below turns that into a false
      // result.
      List<String> messages = Arrays.asList(response.getOrderResponseX1().getMessagesX1());
      String exceptionDescription = getConcatenatedStrFromList(messages);
      List<String> params = new ArrayList<String>();
      params.add(getDataObj().getrefActivity().getLogicalName());
      params.add(exceptionDescription);
      // The exception gets two parameters in this order: the logical name, then the joined
      // messages.
      getDataObj().getrefActivity().createException(activityFailedCN, params);

      // flush the message stack and push the messages back onto it
      IlMessage[] msgArray = getErrorObjRef().getMessageStack().flush();
      for (int i = 0; i < msgArray.length; i++) {
        getErrorObjRef().getMessageStack().push(msgArray[i]);
      }

    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return false;
    }
    return true;
  }

  private String getConcatenatedStrFromList(List<String> messages) {
    StringBuffer concatenatedStrBuf = new StringBuffer();
    for (String message : messages) {
      // Every message, including the last, is followed by a newline. For example, "a" and "b" give
      // "a\nb\n", and an empty array gives "".
      concatenatedStrBuf.append(message + '\n');
    }
    return concatenatedStrBuf.toString();
  }
}
