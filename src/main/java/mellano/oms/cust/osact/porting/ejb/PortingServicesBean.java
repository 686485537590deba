/*
 * Stateless session bean that answers a remote request for AP information by handing it to
 * GetAPInformationService. getAPInformation rejects a missing ordering context or input. It then
 * makes an available IlSession client current, with the caller's locale and this bean's EJB
 * context. Finally it configures a service instance, executes it and returns that service's
 * output.
 */
package mellano.oms.cust.osact.porting.ejb;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.oms.api.APISPController;
import mellano.oms.cust.cih.services.orderingactivities.GetAPInformationService;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.porting.lib.GetAPInformationInput;
import com.mellano.cih.services.porting.lib.GetAPInformationOutput;

import java.rmi.RemoteException;

public class PortingServicesBean extends EpiStatelessSessionBean
{
	private static final long serialVersionUID = 1L;
	private static Log _log = LogManagerFactory.get().find(PortingServicesBean.class);
	
	public void ejbCreate()
	{
	}
	
	public GetAPInformationOutput getAPInformation(ApplicationContext appContext, OrderingContext ordContext, GetAPInformationInput request)
	throws RemoteException, CihBaseException
	{

		// Only the ordering context and the input are checked; appContext is passed to the service
		// exactly as received.
		if(ordContext == null)
		{
			throw new InvalidUsageException("Context is empty");
		}

		if(request == null)
		{
			throw new InvalidUsageException("Input parameter is empty");
		}
		
		// The client is fetched and made current before the service is created, so the current
		// session already carries the caller's locale and this bean's EJB context when the service
		// executes.
		IlSession client = APISPController.getController().GetAvailableClient(true);
		client.setLocale(ordContext.getLocale());
		IlSession.setEJBContext(getSessionContext());
		client.setCurrentIlSession();
		
		GetAPInformationService service = (GetAPInformationService) Factory.CreateAnon(GetAPInformationService.class);

		service.setContext(ordContext);
		service.setEjbContext(getSessionContext());
		service.setApplicationContext(appContext);
		service.setInput(request);
		service.execute();
		
		return service.getOutput();
  }
}
