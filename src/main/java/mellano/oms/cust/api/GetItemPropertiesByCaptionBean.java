/*
 * Handles the item-properties-by-caption request inside a stateless session bean. It takes a
 * pooled session client, binds the locale and EJB context to it, then hands the ordering context
 * and the request to an anonymous service and runs it. Invalid-input failures and other base
 * failures become a status on the response plus a message on the session message stack, so for
 * those cases callers get a response object instead of an exception. On every path the request and
 * the response are written to the connector log before the method finishes.
 */
package mellano.oms.cust.api;

import mellano.core.util.VoUtil;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.oms.api.APISPController;
import mellano.oms.cust.api.services.GetItemPropertiesByCaptionService;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.services.cust.propertydomain.ItemPropertyRequestInfo;
import com.mellano.services.cust.propertydomain.ItemPropertyResponseInfo;
import com.mellano.services.cust.propertydomain.Status;

import java.io.Serializable;
import java.rmi.RemoteException;
import mellano.oms.cust.infra.MsgImpl;

/**
 * GetItemPropertiesByCaption API implementation.
 */
public class GetItemPropertiesByCaptionBean extends EpiStatelessSessionBean {

  private static final long serialVersionUID = 1L;

  protected static final mellano.oms.connector.Log msConnectorLog = mellano.oms.connector.Log
      .getLog(GetItemPropertiesByCaptionBean.class.getName());

  public void ejbCreate() {
  }

  public ItemPropertyResponseInfo getItemPropertiesByCaption(OrderingContext ordContext,
      ItemPropertyRequestInfo requestInfo) throws RemoteException {
    GetItemPropertiesByCaptionService service =
        (GetItemPropertiesByCaptionService) Factory.CreateAnon(GetItemPropertiesByCaptionService.class);

    try {
      // The locale and EJB context are set on the client, and the client is made the current
      // session, before the service is configured and executed.
      IlSession client = APISPController.getController().GetAvailableClient(true);

      client.setLocale(ordContext.getLocale());

      IlSession.setEJBContext(getSessionContext());
      client.setCurrentIlSession();

      service.setContext(ordContext);
      service.setEjbContext(getSessionContext());
      service.setmInput(requestInfo);

      service.execute();

    } catch (InvalidUsageException invalidExeception) {
      // Input problems are reported as INVALIDX9 and everything caught below as TECHERRORX9; in
      // both cases the exception text goes into the pushed message.
      setStatusForException(service, Status.INVALIDX9);
      IlMessage msg = new IlMessage(MsgImpl.GetItemPropertiesByCaptionInputInvalidCN,
          invalidExeception.getMessage(), false);
      IlSession.getSession().getMessageStack().push(msg);
    } catch (CihBaseException cihBaseException) {
      setStatusForException(service, Status.TECHERRORX9);
      IlMessage msg = new IlMessage(MsgImpl.GetItemPropertiesByCaptionServiceFailureCN,
          cihBaseException.getMessage(), false);
      IlSession.getSession().getMessageStack().push(msg);
    } finally {
      // This runs on every path, including exceptions not caught above, so the request is always
      // logged next to whatever output the service holds at that point.
      logRequestAndResponse(requestInfo);
      logRequestAndResponse(service.getmOutput());
    }

    return service.getmOutput();
  }

  /**
   * When the service has no response yet, an empty one is created so the status always has a place
   * to go; a failure before any output existed leaves a fresh response that carries only the
   * status.
   */
  protected void setStatusForException(GetItemPropertiesByCaptionService service, Status status) {
    if (null != service.getmOutput()) {
      service.getmOutput().setStatusX9(status);
    } else {
      ItemPropertyResponseInfo mOutput = new ItemPropertyResponseInfo();
      service.setmOutput(mOutput);
      service.getmOutput().setStatusX9(status);
    }
  }

  protected void logRequestAndResponse(Serializable response) {
    String strResponse = VoUtil.object2String(response, 4);
    msConnectorLog.logMessage(2, 1,
        strResponse);
    msConnectorLog.flush();
  }
}
