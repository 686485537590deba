/*
 * Message-driven bean that runs a portfolio service for each incoming operation. It looks up the
 * operation by name, creates the service class named by its ServiceClass property and the
 * operation's results class, maps the inputs onto the service, executes it and maps the service
 * back onto the results object. The call runs inside a session set through ActivityManager and,
 * when present, the bean's EJB context; both are undone in finally. Elapsed time is logged when
 * performance logging is on, and any exception goes through handleError.
 */
package mellano.oms.cust.ppv;

import mellano.core.CoreRuntimeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.ActivityManager;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.servicedispatcher.ParametersMapper;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.aif.datamodel.Operation;
import com.mellano.aif.repository.OperationStore;
import com.mellano.ordering.services.base.OmsPortfolioServiceBase;
import com.mellano.services.jms.BaseMDB;

import javax.ejb.MessageDrivenContext;

public class ASMSResponseMDB extends BaseMDB
{

	private static final long serialVersionUID = 1L;
	private final static Log plog = LogManagerFactory.get().findPerformance(ASMSResponseMDB.class);
	private final static Log log = LogManagerFactory.get().find(ASMSResponseMDB.class);
	public static final String SERVICE_CLASS = "ServiceClass";

	protected void handleError(final Exception e, String operationName, final OperationInputs inputs) {
		// a CoreRuntimeException is logged and rethrown as it is
		log.error(e.getMessage(), e);
		// Any other exception is wrapped, so callers only ever see a CoreRuntimeException.
		if(e instanceof CoreRuntimeException == false){
			throw new CoreRuntimeException(e);
		}
		throw (CoreRuntimeException) e;
	}
	
	protected void invokeService(String operationName, OperationInputs inputs){
		
		// Stays 0 when performance logging is off; it is only read in finally under the same
		// check.
		long startTime =0;
    	if ( plog.canLogPerformance() )
    	{
    		startTime = System.currentTimeMillis();
    	}
		String commandClassName = null;
		IlSession prevSession = null;
		final MessageDrivenContext context = getMessageDrivenContext();
		try {
			OperationStore store = OperationStore.get();
			Operation op = store.queryOperationById(operationName);
			commandClassName = op.getProperty(SERVICE_CLASS);
			String resultsClassName = op.getOperationResultsClassName();
			Class commandClass = Class.forName(commandClassName);
			Class resultsClass = Class.forName(resultsClassName);
			OmsPortfolioServiceBase svc = (OmsPortfolioServiceBase) Factory.CreateAnon(commandClass);
			OperationResults results = (OperationResults) resultsClass.newInstance();
			// Set Session
			prevSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			if(context != null){
				IlSession.setEJBContext(context);
			}
			ParametersMapper.map(inputs, svc);
			svc.toLogIncomingMsg = true;
			svc.execute();
			ParametersMapper.map(svc, results);
		} catch (Exception e) {
			handleError(e,operationName,inputs);
		}
		finally{
			if(context != null){
				IlSession.unsetEJBContext();
			}
			//Unset Session
			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(prevSession);
			if ( plog.canLogPerformance() )
	    	{
				plog.performance(System.currentTimeMillis() - startTime, "OrderingMDB::"+commandClassName);
	    	}
		}
	}
}
