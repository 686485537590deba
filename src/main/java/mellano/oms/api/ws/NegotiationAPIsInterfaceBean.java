/*
 * Exposes eight negotiation operations as session bean methods that share one sequence. Each
 * method first refuses work until server start-up has finished, then rejects a null request or
 * context. It then builds a fresh delegate through Factory.CreateAnon and gives it the container's
 * SessionContext. Finally it unwraps the web-service request and context into their delegate forms
 * and wraps the delegate's result in the matching response type. The only state kept between calls
 * is the SessionContext that the container stores through setSessionContext. Calls that pass the
 * start-up check have their elapsed time written to the performance log in a finally block,
 * including calls that fail.
 */
package mellano.oms.api.ws;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.api.NegotiationAPIsInterfaceCls;
import mellano.oms.api.NegotiationAPIsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.CheckAvailabilityRequest;
import mellano.oms.omsinterface.ws.CheckAvailabilityResponse;
import mellano.oms.omsinterface.ws.CheckEligibilityRulesRequest;
import mellano.oms.omsinterface.ws.CheckEligibilityRulesResponse;
import mellano.oms.omsinterface.ws.CheckProductCompAndGetQuotationRequest;
import mellano.oms.omsinterface.ws.CheckProductCompAndGetQuotationResponse;
import mellano.oms.omsinterface.ws.CheckProductCompatibilityRequest;
import mellano.oms.omsinterface.ws.CheckProductCompatibilityResponse;
import mellano.oms.omsinterface.ws.GetCatalogExtractRequest;
import mellano.oms.omsinterface.ws.GetCatalogExtractResponse;
import mellano.oms.omsinterface.ws.GetNegotiatedAssignedProductRequest;
import mellano.oms.omsinterface.ws.GetNegotiatedAssignedProductResponse;
import mellano.oms.omsinterface.ws.GetNegotiatedProductRequest;
import mellano.oms.omsinterface.ws.GetNegotiatedProductResponse;
import mellano.oms.omsinterface.ws.GetQuotationRequest;
import mellano.oms.omsinterface.ws.GetQuotationResponse;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class NegotiationAPIsInterfaceBean implements SessionBean {
  /**
   * Filled in by the container through setSessionContext and null until then; every business
   * method hands this same reference to the delegate it creates.
   */
  private SessionContext sessionContext = null;
  /**
   * Static, so it is shared by all bean instances; entries are labelled
   * "NegotiationAPIsInterfaceBean::" plus the method name so the timings of the operations can be
   * told apart.
   */
  private static final Log _plog = LogManagerFactory.get().findPerformance(NegotiationAPIsInterfaceBean.class);
  
  /**
   * Lifecycle callbacks are empty because the bean holds no resources besides the session context,
   * so there is nothing to set up on create or activate, or to release on passivate or remove.
   */
  public void ejbCreate() {
  }
  
  public void ejbActivate() {
  }
  
  public void ejbPassivate() {
  }
  
  public void ejbRemove() {
  }
  
  /**
   * The container calls this before any business method, which is what makes sessionContext
   * non-null by the time a delegate receives it.
   */
  public void setSessionContext(SessionContext context) {
    sessionContext = context;
  }
  
  /**
   * Returns the delegate's result for the unwrapped request and context, re-wrapped as a
   * GetNegotiatedProductResponse; ValidationException and ProcessingException propagate to the
   * caller unchanged.
   */
  public GetNegotiatedProductResponse getNegotiatedProduct(GetNegotiatedProductRequest parameter, Context context) throws
      RemoteException, ValidationException, ProcessingException {
    // Runs before startTime is taken and outside the try, so a call refused during start-up throws
    // ProcessingException and leaves no performance entry.
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    // The null checks are inside the try, so a ValidationException for a missing request or
    // context is still timed and logged by the finally block.
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      // A new delegate is created on every call instead of being kept in a field, so nothing the
      // delegate holds carries over from one request to the next.
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      // Set before the delegate method runs, so the delegate works with this bean's container
      // context rather than none.
      ifc.setSessionContext(sessionContext);
      return new GetNegotiatedProductResponse(ifc.getNegotiatedProduct(parameter._getDelegateGetNegotiatedProductRequest(),
        context._getDelegateContext()));
    }
    finally {
      // Runs whether the body returns or throws, with wall-clock milliseconds; for example, a
      // startTime of 1000 and an endTime of 1250 logs 250.
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::getNegotiatedProduct");
    }
  }
  
  /**
   * Same guard, validation, delegate and timing sequence as getNegotiatedProduct, applied to the
   * assigned-product request.
   */
  public GetNegotiatedAssignedProductResponse getNegotiatedAssignedProduct(GetNegotiatedAssignedProductRequest parameter, Context context) throws
      RemoteException, ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetNegotiatedAssignedProductResponse(ifc.getNegotiatedAssignedProduct(parameter._getDelegateGetNegotiatedAssignedProductRequest(),
          context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::getNegotiatedAssignedProduct");
    }
  }
  
  /**
   * Follows the shared sequence; the compatibility answer comes entirely from the delegate's
   * checkProductCompatibility.
   */
  public CheckProductCompatibilityResponse checkProductCompatibility(CheckProductCompatibilityRequest parameter, Context context) throws RemoteException,
      ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new CheckProductCompatibilityResponse(ifc.checkProductCompatibility(parameter._getDelegateCheckProductCompatibilityRequest(),
        context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::checkProductCompatibility");
    }
  }
  
  /**
   * Follows the shared sequence; the quotation is produced by the delegate and only wrapped here.
   */
  public GetQuotationResponse getQuotation(GetQuotationRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetQuotationResponse(ifc.getQuotation(parameter._getDelegateGetQuotationRequest(), context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::getQuotation");
    }
  }
  
  /**
   * A single delegate call, checkProductCompAndGetQuotation, returns both the compatibility result
   * and the quotation. This bean does not chain checkProductCompatibility and getQuotation itself.
   */
  public CheckProductCompAndGetQuotationResponse checkProductCompAndGetQuotation(CheckProductCompAndGetQuotationRequest parameter, Context context) throws
      RemoteException, ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new CheckProductCompAndGetQuotationResponse(ifc.checkProductCompAndGetQuotation(parameter._getDelegateCheckProductCompAndGetQuotationRequest(),
          context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::checkProductCompAndGetQuotation");
    }
  }
  
  /**
   * Follows the shared sequence for eligibility rules; its timing is logged under its own label.
   */
  public CheckEligibilityRulesResponse checkEligibilityRules(CheckEligibilityRulesRequest parameter, Context context) throws RemoteException,
      ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new CheckEligibilityRulesResponse(ifc.checkEligibilityRules(parameter._getDelegateCheckEligibilityRulesRequest(),
        context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::checkEligibilityRules");
    }
  }
  
  /**
   * Follows the shared sequence for availability checks.
   */
  public CheckAvailabilityResponse checkAvailability(CheckAvailabilityRequest parameter, Context context) throws RemoteException,
      ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new CheckAvailabilityResponse(ifc.checkAvailability(parameter._getDelegateCheckAvailabilityRequest(),
        context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::checkAvailability");
    }
  }
  
  /**
   * Follows the shared sequence for catalog extracts; a long extract shows up as a large value in
   * this method's performance entry.
   */
  public GetCatalogExtractResponse getCatalogExtract(GetCatalogExtractRequest parameter, Context context) throws RemoteException,
      ValidationException, ProcessingException {
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      NegotiationAPIsInterfaceEx ifc = (NegotiationAPIsInterfaceEx) Factory.CreateAnon(NegotiationAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetCatalogExtractResponse(ifc.getCatalogExtract(parameter._getDelegateGetCatalogExtractRequest(),
        context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "NegotiationAPIsInterfaceBean::getCatalogExtract");
    }
  }
  
      
  /**
   * Every business method calls this guard first. When Bootstrap.isStarted(false) is false, it
   * throws a ProcessingException that asks the caller to retry later, before any validation or
   * delegate creation.
   */
  private void enforceServerStarted() throws ProcessingException {
      if (!Bootstrap.isStarted(false)) {
          throw new ProcessingException("Example Ordering server has not finished its start-up. Please try again later.");
      }
  }

}
