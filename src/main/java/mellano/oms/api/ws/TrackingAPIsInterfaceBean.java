/*
 * Exposes five order-tracking queries as session bean methods that share one sequence. Each method
 * rejects calls until server start-up is complete, then throws ValidationException for a null
 * request or context. It then creates a new delegate with Factory.CreateAnon, passes it the
 * container's SessionContext, unwraps the request and context, and wraps the delegate's result in
 * the matching response. A finally block records elapsed milliseconds under
 * "TrackingAPIsInterfaceBean::" plus the method name, for successful and failed calls alike.
 */
package mellano.oms.api.ws;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.TrackingAPIsInterfaceCls;
import mellano.oms.api.TrackingAPIsInterfaceEx;
import mellano.oms.api.ValidationException;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.GetAssignedProductListRequest;
import mellano.oms.omsinterface.ws.GetAssignedProductListResponse;
import mellano.oms.omsinterface.ws.GetAvailableActionsRequest;
import mellano.oms.omsinterface.ws.GetAvailableActionsResponse;
import mellano.oms.omsinterface.ws.GetOrderDetailsRequest;
import mellano.oms.omsinterface.ws.GetOrderDetailsResponse;
import mellano.oms.omsinterface.ws.GetOrderListRequest;
import mellano.oms.omsinterface.ws.GetOrderListResponse;
import mellano.oms.omsinterface.ws.GetProductByDateRequest;
import mellano.oms.omsinterface.ws.GetProductByDateResponse;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class TrackingAPIsInterfaceBean implements SessionBean {
  /**
   * Stored by the container through setSessionContext; each business method passes it unchanged to
   * its delegate.
   */
  private SessionContext sessionContext = null;
  private static final Log _plog = LogManagerFactory.get().findPerformance(TrackingAPIsInterfaceBean.class);
  
  /**
   * Empty callbacks, since the bean owns no resources that need creating or releasing.
   */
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
  
  /**
   * Returns the delegate's order list for the unwrapped request and context; exceptions from the
   * delegate pass straight through after the timing is logged.
   */
  public GetOrderListResponse getOrderList(GetOrderListRequest parameter, Context context) throws RemoteException, ValidationException,
      ProcessingException {
    // Called outside the try and before startTime, so refusals during start-up are not timed.
    enforceServerStarted();
    long startTime = System.currentTimeMillis();
    try {
      if (parameter == null) {
        throw new ValidationException("Input parameter is empty");
      }
      if (context == null) {
        throw new ValidationException("Context is empty");
      }
      // A fresh delegate per call means no state is kept between requests in this bean.
      TrackingAPIsInterfaceEx ifc = (TrackingAPIsInterfaceEx) Factory.CreateAnon(TrackingAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetOrderListResponse(ifc.getOrderList(parameter._getDelegateGetOrderListRequest(), context._getDelegateContext()));
    }
    finally {
      // Elapsed wall-clock time; for example, a start of 2000 and an end of 2040 logs 40.
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "TrackingAPIsInterfaceBean::getOrderList");
    }
  }
  
  /**
   * Same guard, validation, delegate and timing sequence as getOrderList, for a single order's
   * details.
   */
  public GetOrderDetailsResponse getOrderDetails(GetOrderDetailsRequest parameter, Context context) throws RemoteException,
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
      TrackingAPIsInterfaceEx ifc = (TrackingAPIsInterfaceEx) Factory.CreateAnon(TrackingAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetOrderDetailsResponse(ifc.getOrderDetails(parameter._getDelegateGetOrderDetailsRequest(), context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "TrackingAPIsInterfaceBean::getOrderDetails");
    }
  }
  
  /**
   * Follows the shared sequence for the assigned-product list.
   */
  public GetAssignedProductListResponse getAssignedProductList(GetAssignedProductListRequest parameter, Context context) throws RemoteException,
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
      TrackingAPIsInterfaceEx ifc = (TrackingAPIsInterfaceEx) Factory.CreateAnon(TrackingAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetAssignedProductListResponse(ifc.getAssignedProductList(parameter._getDelegateGetAssignedProductListRequest(),
          context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "TrackingAPIsInterfaceBean::getAssignedProductList");
    }
  }
  
  /**
   * Builds the response into a local before returning it; the result is the same as returning it
   * directly, and the finally block still runs after the return value is computed.
   */
  public GetAvailableActionsResponse getAvailableActions(GetAvailableActionsRequest parameter, Context context) throws RemoteException,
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
      TrackingAPIsInterfaceEx ifc = (TrackingAPIsInterfaceEx) Factory.CreateAnon(TrackingAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      GetAvailableActionsResponse attResp = new GetAvailableActionsResponse(ifc.getAvailableActions(parameter._getDelegateGetAvailableActionsRequest(),
        context._getDelegateContext()));
      return attResp;
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "TrackingAPIsInterfaceBean::getAvailableActions");
    }
  }
  
  /**
   * Follows the shared sequence for the date-based product lookup.
   */
  public GetProductByDateResponse getProductByDate(GetProductByDateRequest parameter, Context context) throws RemoteException,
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
      TrackingAPIsInterfaceEx ifc = (TrackingAPIsInterfaceEx) Factory.CreateAnon(TrackingAPIsInterfaceCls.class);
      ifc.setSessionContext(sessionContext);
      return new GetProductByDateResponse(ifc.getProductByDate(parameter._getDelegateGetProductByDateRequest(), context._getDelegateContext()));
    }
    finally {
      long endTime = System.currentTimeMillis();
      _plog.performance(endTime - startTime, "TrackingAPIsInterfaceBean::getProductByDate");
    }
  }
      
  /**
   * Guard shared by all five methods; when Bootstrap.isStarted(false) is false it throws a
   * ProcessingException telling the caller to retry later.
   */
  private void enforceServerStarted() throws ProcessingException {
      if (!Bootstrap.isStarted(false)) {
          throw new ProcessingException("Example Ordering server has not finished its start-up. Please try again later.");
      }
  }
}
