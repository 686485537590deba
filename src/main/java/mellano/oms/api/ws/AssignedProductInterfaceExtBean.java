package mellano.oms.api.ws;

import mellano.oms.api.AssignedProductInterfaceExtCls;
import mellano.oms.api.AssignedProductInterfaceExtEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.HandleMassOperationRequest;
import mellano.oms.omsinterface.ws.HandleMassOperationResponse;

/**
 * Web-service facade for mass operations. It follows the same order as the other beans: start-up
 * guard, null checks, delegate call, response wrapping.
 */
public class AssignedProductInterfaceExtBean implements javax.ejb.SessionBean {
  private javax.ejb.SessionContext sessionContext = null;
  private static final mellano.epi.log.Log _plog = mellano.epi.log.LogManagerFactory.get().findPerformance(AssignedProductInterfaceExtBean.class);

  /**
   * This method is the create method of the session bean defined in
   * standard EJB life cycle.
   */
  public void ejbCreate() {
  }
  /**
   * This method is the ejbActivate method of the session bean defined in
   * standard EJB life cycle.
   */
  public void ejbActivate() {
  }
  /**
   * This method is the ejbPassivate method of the session bean defined in
   * standard EJB life cycle.
   */
  public void ejbPassivate() {
  }
  /**
   * This method is the ejbRemove method of the session bean defined in
   * standard EJB life cycle.
   */
  public void ejbRemove() {
  }
  /**
   * This method is the setSessionContext method of the
   * session bean defined in standard EJB life cycle.
   */
  public void setSessionContext(javax.ejb.SessionContext context) {
    // Stays null until the container sets it. Every implementation obtained in this bean receives
    // it.
    sessionContext = context;
  }
  /**
   * Handles a mass operation through the ordering API implementation.
   * @param parameter the request
   * @param context the ordering context
   * @return the response wrapping the mass operation result
   */
  public HandleMassOperationResponse handleMassOperation(HandleMassOperationRequest parameter, Context context) throws java.rmi.RemoteException, ValidationException, ProcessingException {
    // Checked ahead of the timer, so start-up rejections are never logged as performance.
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try{
      // Null input is rejected inside the try, so the elapsed time is still recorded.
      if(parameter == null) throw new ValidationException("Input parameter is empty");
      if(context == null) throw new ValidationException("Context is empty");
      AssignedProductInterfaceExtEx ifc = (AssignedProductInterfaceExtEx)mellano.oms.infra.Factory.CreateAnon(AssignedProductInterfaceExtCls.class);
      ifc.setSessionContext(sessionContext);
      return new HandleMassOperationResponse(ifc.handleMassOperation(parameter._getDelegateHandleMassOperationRequest(),context._getDelegateContext()));
    } finally{
     // The finally block logs both completed and failed calls.
     long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime,"AssignedProductInterfaceExtBean::handleMassOperation");
    }
  }

   private void enforceServerStarted() throws ProcessingException {
    if(!mellano.epi.management.Bootstrap.isStarted(false))
    {
      throw new ProcessingException("Mellano Ordering server has not finished its start-up. Please try again later.");
    }
  }
  }
