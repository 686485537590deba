/*
 * Receives case-closure notifications from CRM as a stateless session bean and runs them through
 * an anonymous notify service. A call first checks that the server has finished starting, binds
 * the session and EJB context, and rejects a missing request or case id. It then logs the request
 * and fills locale and initiator defaults into the application context. Only after that does it
 * build the portfolio context the service runs with. Success returns a reply holding the SUCCESS
 * status code; any exception along the way is logged, reported as one failure message on the
 * session message stack, and rethrown wrapped in a CihBaseException.
 */
package mellano.oms.cust.api;

import mellano.core.util.VoUtil;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.oms.cust.api.services.NotifyCaseClosureService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.NotifyCaseClosureStatusTP;
import mellano.oms.infra.Domain;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.LanguageCodeTP;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.services.cust.CRMServicesDomain.NotifyCaseClosureServiceInput;
import com.mellano.services.cust.CRMServicesDomain.NotifyCaseClosureServiceOutput;

import java.rmi.RemoteException;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Service to notify case closure.
 */
@SuppressWarnings("deprecation")
public class NotifyCaseClosureServiceBeanImpl extends EpiStatelessSessionBean
{
	private static final long serialVersionUID = -1437002838579537006L;
	// @formatter:off
	public final static mellano.epi.log.Log LOG =
			LogManagerFactory.get().find(NotifyCaseClosureServiceBeanImpl.class);
	
	protected static final mellano.oms.connector.Log CONNECTOR_LOG =
			mellano.oms.connector.Log.getLog(NotifyCaseClosureServiceBeanImpl.class.getName());
	// @formatter:on

	public void ejbCreate()
	{
		return;
	}

	public NotifyCaseClosureServiceOutput notifyCaseClosure(ApplicationContext appCtx,
			OrderingContext orderingCtx, NotifyCaseClosureServiceInput request, MaskInfo mask)
			throws CihBaseException, RemoteException
	{
		NotifyCaseClosureServiceOutput reply = null;
		
		try
		{
			// Reject CRM request if server startup is in progress.
			if (!Bootstrap.isStarted(false))
			{
				LOG.info("NotifyCaseClosureService: CRM call recieved while server startup is in progress. Exception thrown to CRM.");
				// The catch below handles this like any other failure, so CRM receives it wrapped
				// in a CihBaseException.
				throw new RuntimeException("NotifyCaseClosureService: OMS startup is in progress!!");
			}
		
			// Session binding comes before validation, so every later step, including the failure
			// handling below, runs with the session and EJB context in place.
			pushEpiSessionContext();
            EpiSessionContext.setEJBContext(getSessionContext());
            
            //Prevalidate input request
		    //If request is set but case id is null, log it and reject the request
			if(!UtilsImpl.getInstance().isNullObject(request))
			{
				// Both branches end in preValidateRequest. This branch only adds an error log line
				// when the case id is missing, and preValidateRequest then throws.
				if(UtilsImpl.getInstance().isNullObject(request.getCaseIdX9()) )
	            {
	            	LOG.error("NotifyCaseClosureService: CRM request to close case " + request.getCaseIdX9() + " received");
	            	preValidateRequest(request);
	            }
				else
				{
					preValidateRequest(request);
				}
			}
			else
			{
				// A missing request still reaches preValidateRequest, which throws
				// InvalidUsageException for it.
				preValidateRequest(request);
			}

			logRequest(request);
			// validateContext must run before createContextForPortfolio, because the portfolio
			// context copies the locale and initiator id that validateContext fills in when they
			// are empty.
			validateContext(appCtx);

            NotifyCaseClosureService srv =
                (NotifyCaseClosureService) Factory.CreateAnon(NotifyCaseClosureService.class);

            com.mellano.services.common.ApplicationContext appCtxForPortfolio = null;
    		appCtxForPortfolio = new com.mellano.services.common.ApplicationContext();
    		appCtxForPortfolio = createContextForPortfolio(appCtx);
    		
            //Set the application context.
            srv.setAppCtx(appCtxForPortfolio);
            
            //Set the order information.
            srv.setRequest(request);
                       
            //Execute the service.
            srv.execute();
            
            reply = getSuccessfulReply();
            
            return reply;
           
		}catch (Exception e)
		{
				// Every exception is caught here, including InvalidUsageException and the startup
				// RuntimeException. A CihBaseException thrown by the service is wrapped again
				// instead of being passed through.
				LOG.info(e.getMessage());

				//Push only single error message to Session message stack for CRM.
				IlMessage msg = new IlMessage(MsgImpl.NotifyCaseClosureFailureCN);
				IlSession.getSession().getMessageStack().push(msg);

				throw new CihBaseException(e);
		}
		
	}
	
	/**
	 * Only the initiator system id and the resource locale are copied into the portfolio-side
	 * context; no other field of the incoming context is carried over.
	 */
	protected com.mellano.services.common.ApplicationContext createContextForPortfolio(ApplicationContext appCtx) 
	{
		com.mellano.services.common.ApplicationContext appCtxForPortfolio = new com.mellano.services.common.ApplicationContext();
		appCtxForPortfolio.setSystemId(appCtx.getInitiatorSystemId());
		appCtxForPortfolio.setLocaleString(appCtx.getResourceLocale());
		return appCtxForPortfolio;
	}
	
	/**
	 * The request is checked before the case id, so the getter is never called on a null request.
	 */
	protected void preValidateRequest(NotifyCaseClosureServiceInput request)
			throws InvalidUsageException
	{
		if (UtilsImpl.getInstance().isNullObject(request))
		{
			throw new InvalidUsageException(
					"NotifyCaseClosureService: Mandatory input parameter NotifyCaseClosureServiceInput is missing in the request.");
		}
		if (UtilsImpl.getInstance().isNullObject(request.getCaseIdX9()))
		{
			throw new InvalidUsageException(
					"NotifyCaseClosureService: Mandatory input parameter NotifyCaseClosureServiceInput: CaseId is missing in the request.");
		}
		
	}
	/**
	 * The request is written to the connector log and flushed before the service runs, so it is on
	 * record even if execution fails.
	 */
	protected void logRequest(NotifyCaseClosureServiceInput request)
	{
		String strReqest = VoUtil.object2String(request, 4);
		CONNECTOR_LOG.logMessage(2, 1, strReqest);
		CONNECTOR_LOG.flush();
	}
	/**
	 * Defaults are filled in place on the caller's context. A null or empty locale becomes the
	 * code of the default language found in LanguageCodeTP, and a null or empty initiator becomes
	 * "CRM", so a context with neither set leaves here with both.
	 */
	protected void validateContext(ApplicationContext appCtx)
	{
		//Set ResourceLocale to the default language if it is not set.
		if (appCtx.getResourceLocale() == null || appCtx.getResourceLocale().isEmpty())
		{
			LanguageCodeTP.LanguageCode defaultLang =
					(LanguageCodeTP.LanguageCode) LanguageCodeTP.def.findByCode(Domain.getDefaultLanguage());
			appCtx.setResourceLoacle(defaultLang.getCode());
		}
		
		//Set InitiatorSystemId as "CRM" if it is not set in request.
		if (appCtx.getInitiatorSystemId() == null || appCtx.getInitiatorSystemId().isEmpty())
		{
			appCtx.setInitiatorSystemId("CRM");
		}
	}
	
	/* This function will return the status of the service which we used to track from CRM side*/
	protected NotifyCaseClosureServiceOutput getSuccessfulReply()
	{
		NotifyCaseClosureServiceOutput reply = new NotifyCaseClosureServiceOutput();
		// The reply carries only the status code; no other output field is set.
		reply.setStatusX9(NotifyCaseClosureStatusTP.SUCCESS.getCode());
		
		return reply;
	}
}
