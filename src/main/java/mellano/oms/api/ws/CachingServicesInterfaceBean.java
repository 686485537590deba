package mellano.oms.api.ws;

import mellano.oms.api.CachingServicesInterfaceCls;
import mellano.oms.api.CachingServicesInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.GetBasicProductDefinitionRequest;
import mellano.oms.omsinterface.ws.GetBasicProductDefinitionResponse;
import mellano.oms.omsinterface.ws.GetDomainsInfoRequest;
import mellano.oms.omsinterface.ws.GetDomainsInfoResponse;

/**
 * Web-service facade for the caching services. Nothing is cached in this bean; each call goes to a
 * new factory request for the implementation.
 */
public class CachingServicesInterfaceBean implements javax.ejb.SessionBean {
  private javax.ejb.SessionContext sessionContext = null;
  private static final mellano.epi.log.Log _plog = mellano.epi.log.LogManagerFactory.get().findPerformance(CachingServicesInterfaceBean.class);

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
    // Kept only to pass on to each implementation before it is used.
    sessionContext = context;
  }
  /**
   * Returns domain information through the ordering API implementation.
   * @param parameter the request
   * @param context the ordering context
   * @return the response wrapping the domain information
   */
  public GetDomainsInfoResponse getDomainsInfo(GetDomainsInfoRequest parameter, Context context) throws java.rmi.RemoteException, ValidationException, ProcessingException {
    // The start-up guard precedes the timer, so a rejected call produces no performance entry.
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try{
      // Validation happens inside the try, so rejected requests are still timed.
      if(parameter == null) throw new ValidationException("Input parameter is empty");
      if(context == null) throw new ValidationException("Context is empty");
      // Obtained per call and not stored, so the context is set on it before every delegation.
      CachingServicesInterfaceEx ifc = (CachingServicesInterfaceEx)mellano.oms.infra.Factory.CreateAnon(CachingServicesInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      // Unwraps request and context to their delegates and wraps the returned domain information
      // back into the web-service response.
      return new GetDomainsInfoResponse(ifc.getDomainsInfo(parameter._getDelegateGetDomainsInfoRequest(),context._getDelegateContext()));
    } finally{
     // Elapsed milliseconds are logged whether the call returns or throws.
     long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime,"CachingServicesInterfaceBean::getDomainsInfo");
    }
  }
  /**
   * Returns a basic product definition through the ordering API implementation.
   * @param parameter the request
   * @param context the ordering context
   * @return the response wrapping the product definition
   */
  public GetBasicProductDefinitionResponse getBasicProductDefinition(GetBasicProductDefinitionRequest parameter, Context context) throws java.rmi.RemoteException, ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try{
      if(parameter == null) throw new ValidationException("Input parameter is empty");
      if(context == null) throw new ValidationException("Context is empty");
      CachingServicesInterfaceEx ifc = (CachingServicesInterfaceEx)mellano.oms.infra.Factory.CreateAnon(CachingServicesInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetBasicProductDefinitionResponse(ifc.getBasicProductDefinition(parameter._getDelegateGetBasicProductDefinitionRequest(),context._getDelegateContext()));
    } finally{
     long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime,"CachingServicesInterfaceBean::getBasicProductDefinition");
    }
  }

   /**
    * Repeated in each bean. A ProcessingException here tells the caller to retry later.
    */
   private void enforceServerStarted() throws ProcessingException {
    if(!mellano.epi.management.Bootstrap.isStarted(false))
    {
      throw new ProcessingException("Mellano Ordering server has not finished its start-up. Please try again later.");
    }
  }
  }
