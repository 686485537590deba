package mellano.oms.cust.ppv.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.epi.session.InvalidSessionIdException;

import com.mellano.services.common.ApplicationContext;
import com.mellano.services.cust.ppvdomain.FuturePPVOrdersInput;
import com.mellano.services.cust.ppvdomain.FuturePPVOrdersList;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * 
 * @generated
 */
public class FuturePPVOrdersSvcBean extends EpiStatelessSessionBean {

	private static Log _log = LogManagerFactory.get().find(FuturePPVOrdersSvcBean.class);

	/**
	 * EJB `ejbCreate` method
	 * 
	 * @throws CreateException 
	 * 
	 * @generated
	 */
	public void ejbCreate() throws CreateException {
	}
	

	/**
	 * FuturePPVOrders
	 * 
	 * @param appCtx Application Context
	 * @param futurePPVOrdersInput
	 * @return com.mellano.services.cust.ppvdomain.FuturePPVOrdersList
	 *
	 * @generated
	 **/

	public FuturePPVOrdersList retrieveFuturePPVOrders(ApplicationContext appCtx, FuturePPVOrdersInput futurePPVOrdersInput) throws RemoteException {
		_log.debug("Inside the FuturePPVOrdersSvcBean");
		try {
			pushEpiSessionContext();
			EpiSessionContext.setEJBContext(getSessionContext());

			FuturePPVOrdersSvc srv = new FuturePPVOrdersSvc();

			// Set input bundle(s)
			srv.setAppCtx(appCtx);
			srv.setFuturePPVOrdersInput(futurePPVOrdersInput);
			srv.execute();
			
			// get output bundles
			final FuturePPVOrdersList futurePPVOrdersList = srv.getFuturePPVOrdersList();
			_log.debug("Service output created");

			// Return outputs

			return futurePPVOrdersList;

		} catch (Exception e) {
			_log.error(e.getMessage());
			throw new UndeclaredThrowableException(e);
		} finally {
			try {
				popEpiSessionContext();
			} catch (InvalidSessionIdException e) {
				_log.error(e.getMessage());
			}
		}
	}

}
