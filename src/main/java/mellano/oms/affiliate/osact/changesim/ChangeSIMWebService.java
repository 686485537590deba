package mellano.oms.affiliate.osact.changesim;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ChangeSimCardRequest;
import com.mellano.cih.services.orderingactivities.lib.ChangeSimCardResponse;

/**
 * <p>
 * Web service for changing a SIM card.
 * ChangeSIMWebService has input variables injected through setter methods.
 * During the execution process it calls <code>executeImpl()</code> method which
 * in return calls <code>performeExecuteImpl()</code>,
 * <code>performeExecuteImpl</code> method does the following multiple tasks 1.
 * <code>ActivityServicesImpl.getInst().startTransactionHandling()</code> is
 * called. It initiates the commit context. 2.
 * <code>ChangeSIMWorker =   (ChangeSIMWorker)Factory.CreateAnon(ChangeSIMWorker.class);</code>
 * provides a new instance of ChangeSIMWorker object.
 * 3. <code>setChangeSimCardRequest</code> and <code>setOrderingContext</code>
 * are set on the worker. 4. It calls <code>ChangeSIMWorker.initParameters()</code> method.
 * It initializes input. 5. It calls <code>ChangeSIMWorker.doExecute()</code>
 * method. It executes OMS Channel service. 6.
 * <code>ActivityServicesImpl.getInst().endTransactionHandling(isCommit)</code>
 * method is called. It closes the commit handling.
 * 
 * </p>
 * <p>
 * <strong>Thread Safety:</strong> The ChangeSIMWebService class is
 * mutable and not thread safe.
 * </p>
 */
public class ChangeSIMWebService extends CihStatelessServiceBase 
{
	private static final String ERRORCODE_SUCCESS	= "0";
	
	private static final String 			ERROR					= "ERROR";
	private static final String 			SUCCESS 				= "SUCCESS";
	private StringHolder	errorCode				= new StringHolder();
	private StringHolder	errorDesc				= new StringHolder();
	
	private static final Log		log							= LogManagerFactory.get().find(ChangeSIMWebService.class);
	/**
	 * Represents the input argument to the business layer client. It contains
	 * all input parameters needs to be passed from orchestration layer that
	 * complies with OMSInterface to Business Layer Interface.<br>
	 * 
	 * Represent input of ChangeSIMWebService
	 */
	private ChangeSimCardRequest			changeSIMRequest;
	
	/**
	 * Represents the output parameters to the business layer client. It
	 * contains all output parameters needs to be passed from orchestration
	 * layer that complies with OMSInterface to Business Layer Interface. Should
	 * be created with new instance.<br>
	 * 
	 * Represent output of ChangeSIMWebService
	 */
	private ChangeSimCardResponse	changeSIMResponse	= new ChangeSimCardResponse	();
	
	
	/**
	 * return output of the ChangeSIMWebService
	 * 
	 * @return ChangeSimCardResponse
	 */
	public ChangeSimCardResponse getChangeSIMResponse() {
		return changeSIMResponse;
	}
	
	/**
	 * set input of ChangeSIMWebService
	 * 
	 * @param changeSimCardRequest
	 */
	public void setChangeSIMRequest(ChangeSimCardRequest changeSimCardRequest ) {
		this.changeSIMRequest = changeSimCardRequest;
	}
	
	/**
	 * This method override CihServicePage inputMapping(). Here the mandatory
	 * input stored at the class level in <code>changeSIMRequest</code> is
	 * validated; on failure the error code and description are set on the output.
	 */
	protected void inputMapping() throws CihBaseException 
	{
		try {
			ChangeSIMWebServiceUtil.getInstance().validateMandatoryInput(changeSIMRequest);

		} catch (InvalidUsageException ex) {
			log.debug(ERROR, ex);
			ChangeSIMWebServiceUtil.getInstance().getErrorCodeAndDescFromException(errorCode, errorDesc, ex.getMessage());
			setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
		} catch (Exception ex) {
			log.error(ERROR, ex);
			ChangeSIMWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(errorCode, errorDesc, changeSIMRequest.getMsisdnX11());
			setErrorCodeAndErrorDescOnOutput("1", errorDesc.value);
		}
	}
	
	/**
	 * This method override CihServicePage executeImpl(). First it will checks
	 * for any response failure if it is not null then it returns error code
	 * otherwise it will call performeExecuteImpl
	 * 
	 */
	protected ErrorCode executeImpl() throws CihBaseException 
	{
		ErrorCode status;
		
		if (null != changeSIMResponse.getErrorCodeX11()) {
			status = ErrorCode.errorCN;
		} else {
			status = performeExecuteImpl();
		}
		return status;
	}
	
	/**
	 * This method does the following multiple tasks
	 * <ul>
	 * <li><code> changeSIMWorker = (ChangeSIMWorker)Factory.CreateAnon(ChangeSIMWorker.class);</code>
	 * provides a new instance of ChangeSIMWorker object. 
	 * It sets <code>setChangeSimCardRequest</code> and 
	 * <code>setOrderingContext</code> attributes</li>
	 * <li><code>changeSIMWorker.initParameters()</code> method. It initializes input. </li>
	 * <li><code>changeSIMWorker.doExecute()</code> method. It executes OMS Channel service. </li>
	 * </ul>
	 * 
	 * @return errorCode in success <code>successCN</code> and in failure
	 *         <code>errorCN</code>
	 */
	private ErrorCode performeExecuteImpl() 
	{
		boolean isCommit = true;
		ErrorCode status = ErrorCode.errorCN;
		
		if (ActivityServicesImpl.getInst().startTransactionHandling(this.getClass()) == ErrorCode.successCN) 
		{
			try 
			{
				//Call to ChangeSIMWorker business layer method
				ChangeSIMWorker changeSIMWorker = (ChangeSIMWorker) Factory.CreateAnon(ChangeSIMWorker.class);
				
				changeSIMWorker.setChangeSimCardRequest(changeSIMRequest);
				changeSIMWorker.setOrderingContext(getOrderingContext());
				changeSIMWorker.initParameters();
				status = changeSIMWorker.doExecute();
				
				if (status == ErrorCode.successCN) 
				{
					CreateAndSubmitOrderOutput createAndSubmitOrderOutput = changeSIMWorker.getCreateAndSubmitOrderOutput();
					changeSIMResponse.setErrorCodeX11(ERRORCODE_SUCCESS);
					changeSIMResponse.setErrorDescriptionX11(SUCCESS);
					changeSIMResponse.setOrderIDX11(createAndSubmitOrderOutput.getProcessGroupID());
					changeSIMResponse.setOrderActionIDX11(createAndSubmitOrderOutput.getActionProcesses()[0].getProcessID());
				}
			} 
			catch (Exception e) 
			{
				log.error("ERROR ChangeSIMWebService:performeExecuteImpl Failed:MSISDN:"+changeSIMRequest.getMsisdnX11(), e);
				
				ChangeSIMWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(errorCode, errorDesc, changeSIMRequest .getMsisdnX11());
				IlSession.getSession().getMESSAGE_STACK().flush();
				setErrorCodeAndErrorDescOnOutput("1", errorDesc.value);
				isCommit = false;
				status = ErrorCode.errorCN;
			} 
			finally 
			{
				ActivityServicesImpl.getInst().endTransactionHandling(isCommit, this .getClass());
			}
		}
		return status;
	}
	
	
	/**
	 * This method override CihServicePage outputMapping() method. This provide
	 * with changeSIMResponse
	 * 
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		return changeSIMResponse;
	}
	
	private void setErrorCodeAndErrorDescOnOutput(String errorCode, String errorDesc) 
	{
		changeSIMResponse.setErrorCodeX11(errorCode);
		changeSIMResponse.setErrorDescriptionX11(errorDesc);
	}
}
