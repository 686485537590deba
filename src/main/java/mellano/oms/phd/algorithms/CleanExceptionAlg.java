/*
 * Error-handler algorithm that empties the message stack of the error object it refers to. find
 * and create look up or make an instance by primary key through the data manager.
 */
package mellano.oms.phd.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
 * Algorithm that clears the message stack of the error object.
 */
public abstract class CleanExceptionAlg extends ErrorHandler {

  private static final Log log = LogManagerFactory.get().find(CleanExceptionAlg.class);

  public static ErrorHandler find(String pk) {
    return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(CleanExceptionAlg.class, pk);
  }

  public static ErrorHandler create(String pk) throws DataManagerException {
    return (ErrorHandler) DataManagerFactory.get().create(CleanExceptionAlg.class, pk);
  }

  /**
   * Run algorithm.
   *
   * @return successful operation
   */
  public boolean run() {
    // On any exception, message 3009 with the exception is pushed onto the session's message
    // stack, not the error object's, and run returns false.
    try {
      getErrorObjRef().getMessageStack().clear();

    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return false;
    }
    return true;
  }
}
