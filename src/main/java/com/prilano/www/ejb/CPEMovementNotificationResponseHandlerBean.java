/*
 * Processes an inventory movement response inside an EJB call. The bean pushes a session context,
 * builds a service holding the response and an application context set to the session's language,
 * runs it, and then pops the context. Runtime failures pass through unchanged, and checked ones
 * leave wrapped as unchecked exceptions.
 */
package com.prilano.www.ejb;

import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.epi.session.InvalidSessionIdException;
import mellano.oms.infra.IlSession;

import com.mellano.cust.ordering.services.nris.HandleNRISMovementResponseSvc;
import com.mellano.services.common.ApplicationContext;
import com.prilano.rci.schemas.CPEMovementNotifications.InventoryMovementResponse;

import java.lang.reflect.UndeclaredThrowableException;

import javax.ejb.CreateException;

public class CPEMovementNotificationResponseHandlerBean extends EpiStatelessSessionBean  {

	
	public void handleNRISMovementResponse(InventoryMovementResponse res)
	{
		try{
			
			 // Pushed first so the service runs inside this call's session context; the finally
			 // block pops it even when execute throws.
			 pushEpiSessionContext();
		     EpiSessionContext.setEJBContext(getSessionContext());
		     
	
			 HandleNRISMovementResponseSvc srv = new HandleNRISMovementResponseSvc();
			 srv.setInventoryMovementResponse(res);
			 
			 //Set the session's locale on the service before executing it
			 ApplicationContext contxt = new ApplicationContext();
			 contxt.setLocaleString(IlSession.getSession().getLocale().getLanguage());
			 srv.setAppCtx(contxt);
			 
			 srv.execute();
			 
		
		}
		 catch (RuntimeException ce) {
		      throw ce;
		     } catch (Exception ce) {
		      // The method declares no checked exceptions, so any checked one is wrapped in order
		      // to propagate.
		      throw new UndeclaredThrowableException(ce);
		     } finally {
		      try {
		       
		    	 
		       
		       popEpiSessionContext();
		     
		      } catch (InvalidSessionIdException e) {
		       
		   
		      }
		     }
	}
	
	
	public void ejbCreate() throws CreateException {
	       
	   }

}
