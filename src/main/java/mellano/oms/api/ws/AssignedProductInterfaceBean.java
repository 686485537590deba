package mellano.oms.api.ws;

import mellano.oms.api.AssignedProductInterfaceCls;
import mellano.oms.api.AssignedProductInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.CreateAssignedProductRequest;
import mellano.oms.omsinterface.ws.CreateAssignedProductResponse;
import mellano.oms.omsinterface.ws.UpdateAssignedProductRequest;
import mellano.oms.omsinterface.ws.UpdateAssignedProductResponse;

/**
 * Web-service facade over the ordering API. Each call checks start-up, validates input, unwraps
 * the web-service types, delegates, and wraps the result. No per-client state is kept besides the
 * container's session context.
 */
public class AssignedProductInterfaceBean implements javax.ejb.SessionBean {
  private javax.ejb.SessionContext sessionContext = null;
  private static final mellano.epi.log.Log _plog = mellano.epi.log.LogManagerFactory.get().findPerformance(AssignedProductInterfaceBean.class);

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
    // Kept so it can be handed to each implementation object. It stays null until the container
    // calls this method.
    sessionContext = context;
  }
  /**
   * Creates an assigned product through the ordering API implementation.
   * @param parameter the request
   * @param context the ordering context
   * @return the response wrapping the created assigned product
   */
  public CreateAssignedProductResponse createAssignedProduct(CreateAssignedProductRequest parameter, Context context) throws java.rmi.RemoteException, ValidationException, ProcessingException {
    // Runs before the timer starts, so calls rejected during start-up leave no performance entry.
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try{
      // These checks sit inside the try, so null-input rejections are still timed and logged.
      if(parameter == null) throw new ValidationException("Input parameter is empty");
      if(context == null) throw new ValidationException("Context is empty");
      // The implementation is requested from the factory on every call rather than held in a
      // field, so the session context must be set on it each time.
      AssignedProductInterfaceEx ifc = (AssignedProductInterfaceEx)mellano.oms.infra.Factory.CreateAnon(AssignedProductInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new CreateAssignedProductResponse(ifc.createAssignedProduct(parameter._getDelegateCreateAssignedProductRequest(),context._getDelegateContext()));
    } finally{
     // Runs on success and on any exception, logging elapsed milliseconds under the bean and
     // method name.
     long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime,"AssignedProductInterfaceBean::createAssignedProduct");
    }
  }
  /**
   * Updates an assigned product through the ordering API implementation.
   * @param parameter the request
   * @param context the ordering context
   * @return the response wrapping the updated assigned product
   */
  public UpdateAssignedProductResponse updateAssignedProduct(UpdateAssignedProductRequest parameter, Context context) throws java.rmi.RemoteException, ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try{
      if(parameter == null) throw new ValidationException("Input parameter is empty");
      if(context == null) throw new ValidationException("Context is empty");
      AssignedProductInterfaceEx ifc = (AssignedProductInterfaceEx)mellano.oms.infra.Factory.CreateAnon(AssignedProductInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new UpdateAssignedProductResponse(ifc.updateAssignedProduct(parameter._getDelegateUpdateAssignedProductRequest(),context._getDelegateContext()));
    } finally{
     long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime,"AssignedProductInterfaceBean::updateAssignedProduct");
    }
  }
  
   /**
    * Failing with ProcessingException signals a retry-later condition rather than bad input.
    */
   private void enforceServerStarted() throws ProcessingException {
    if(!mellano.epi.management.Bootstrap.isStarted(false))
    {
      throw new ProcessingException("Mellano Ordering server has not finished its start-up. Please try again later.");
    }
  }
  


  }
