/*
 * Exposes one rule-validation operation as a session bean method. The method refuses calls until
 * server start-up completes and rejects a null request or context. It then creates a fresh
 * delegate via Factory.CreateAnon with the container's SessionContext and wraps the delegate's
 * result in a ValidateRulesResponse. Calls that pass the start-up check are timed under
 * "PPCInterfaceBean::validateRules", including calls that throw.
 */
package mellano.oms.api.ws;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.api.PPCInterfaceCls;
import mellano.oms.api.PPCInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.ValidateRulesRequest;
import mellano.oms.omsinterface.ws.ValidateRulesResponse;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class PPCInterfaceBean implements SessionBean {
  /**
   * Null until the container calls setSessionContext, which happens before any business call.
   */
  private SessionContext sessionContext = null;
  private static final Log _plog = LogManagerFactory.get().findPerformance(PPCInterfaceBean.class);

  public void ejbCreate() {
  }

  public void ejbActivate() {
  }

  public void ejbPassivate() {
  }

  public void ejbRemove() {
  }

  public void setSessionContext(SessionContext context) {
    sessionContext = context;
  }

  public ValidateRulesResponse validateRules(ValidateRulesRequest parameter, Context context) throws RemoteException,
      ValidationException, ProcessingException {
    // Checked before the timer starts, so start-up rejections produce no performance entry.
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      PPCInterfaceEx ifc = (PPCInterfaceEx) Factory.CreateAnon(PPCInterfaceCls.class);
      // The delegate is given the context before validateRules runs on it.
      ifc.setSessionContext(sessionContext);
      return new ValidateRulesResponse(ifc.validateRules(parameter._getDelegateValidateRulesRequest(), context._getDelegateContext()));
    }
    finally {
      // Logs on both success and failure; for example, times of 500 and 530 record 30 ms.
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "PPCInterfaceBean::validateRules");
    }
  }

  private void enforceServerStarted() throws ProcessingException {
      if (!Bootstrap.isStarted(false)) {
          throw new ProcessingException("Example Ordering server has not finished its start-up. Please try again later.");
      }
  }
}
