/*
 * Web-service entry point that validates a wireless provide request and submits it as an order
 * through ProvideIVRWorker inside a transaction. It reports the outcome on one
 * ProvideWirelessResponse. Input mapping records any validation failure as an error code and
 * description on that response rather than throwing. executeImpl treats a non-null error code as
 * the signal to skip execution, so it depends on inputMapping having run first. The failure paths
 * and the success path all write into the response object that outputMapping returns.
 */
package mellano.oms.cust.osact.provideivr;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelessRequest;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelessResponse;

public class CreateWirelessProvideWebService extends CihStatelessServiceBase
{
	private static final Log						log				= LogManagerFactory.get().find(CreateWirelessProvideWebService.class);

	/**
	 * Error code put on the response when the worker reports success.
	 */
	private static final String						ERRORCODE_SUCCESS = "000";
	private static final String						ERROR = "error";	

	private ProvideWirelessRequest					input;
	private ProvideWirelessResponse					output = new ProvideWirelessResponse();

	/**
	 * Out-parameters filled by the CreateWirelessProvideWebServiceUtil helpers and then copied
	 * onto the response.
	 */
	private StringHolder 							errorCode = new StringHolder();
	private StringHolder 							errorDesc = new StringHolder();

	public ProvideWirelessResponse getProvideWirelessResponse()
	{
		return output;
	}

	public void setProvideWirelessRequest(ProvideWirelessRequest provideWirelessRequest)
	{
		this.input = provideWirelessRequest;
	}

	protected void inputMapping() throws CihBaseException
	{
		performInputMapping();
	}

	protected ErrorCode executeImpl() throws CihBaseException
	{
		ErrorCode status;
		
		// Before execution, only a failed input mapping sets the error code in this class, so a
		// non-null value here means validation already failed.
		if (null != output.getErrorCodeX9())
		{
			status = ErrorCode.errorCN;
		}
		else
		{
			status = performExecuteImpl();
		} 
			
		return status;		
	}

	protected Object outputMapping() throws CihBaseException
	{
		return output;
	}

	private void performInputMapping()
	{
		try
		{
			// The five checks run in this order and the first exception stops the rest; the
			// on-behalf user is stored in session-local storage only when all of them pass.
			CreateWirelessProvideWebServiceUtil.getInstance().validateMandatoryInputs(input);
			CreateWirelessProvideWebServiceUtil.getInstance().validateOfferChecks(input);
			CreateWirelessProvideWebServiceUtil.getInstance().validateChecksForVariousAcquisitions(input);
			CreateWirelessProvideWebServiceUtil.getInstance().checkStringLength(input);
			CreateWirelessProvideWebServiceUtil.getInstance().validateChecksForMigrationPre2Post(input);
			
			IlSession.getSession().getSessionLocalStorage().put("OnBehalfUserID", input.getOnBehalfUserX9());
		}
		catch (InvalidUsageException e)
		{
			log.debug(ERROR, e);
			// Here the code and description are derived from the exception message, whereas any
			// other exception maps to a generic processing error tagged with the ICCID.
			CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescFromException(this.errorCode, this.errorDesc, e.getMessage());
			setErrorCodeAndErrorDescOnOutput(this.errorCode.value, this.errorDesc.value);
		}
		catch (Exception e)
		{
			log.error(ERROR + input.getICCIDX9(), e);
			CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(this.errorCode, this.errorDesc, input.getICCIDX9());
			setErrorCodeAndErrorDescOnOutput(this.errorCode.value, this.errorDesc.value);
		}
	}

	private ErrorCode performExecuteImpl()
	{
		ErrorCode				status = ErrorCode.successCN;
		ProvideIVRWorker 		provideIVRWorker;
		boolean 				isCommit = true;
		CreateAndSubmitOrderOutput createAndSubmitOrderOutput;
		
		// If the transaction cannot be started, the processing error is recorded and the method
		// returns before the try block, so endTransactionHandling is not called.
		if (ActivityServicesImpl.getInst().startTransactionHandling(getClass()) != ErrorCode.successCN) 
		{
			CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(this.errorCode, this.errorDesc, input.getICCIDX9());
			setErrorCodeAndErrorDescOnOutput(this.errorCode.value, this.errorDesc.value);
			return ErrorCode.errorCN;
		}
			
		try
		{			
			provideIVRWorker = (ProvideIVRWorker) Factory.CreateAnon(ProvideIVRWorker.class);

			provideIVRWorker.setProvideWirelessLine(input);
			provideIVRWorker.setOrderingContext(this.getOrderingContext());
			provideIVRWorker.initMassDetailsBO();	
			provideIVRWorker.initParameters();
			
			status = provideIVRWorker.doExecute();

			// Only a successful status fills the response: code "000", the order id taken from the
			// process group ID, the requested offer plan echoed back, and the current date.
			if (ErrorCode.successCN == status)
			{
				createAndSubmitOrderOutput = provideIVRWorker.getCreateAndSubmitOrderOutput();
				this.output.setErrorCodeX9(ERRORCODE_SUCCESS);
				this.output.setOrderIdX9(createAndSubmitOrderOutput.getProcessGroupID());
				this.output.setOfferPlanIDX9(this.input.getOfferPlanIDX9());
				this.output.setOrderDateX9(DateTime.getDate());
			}
		}
		catch (InvalidUsageException e)
		{
			log.error(ERROR, e);
			CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescFromException(this.errorCode, this.errorDesc, e.getMessage());
			IlSession.getSession().getMESSAGE_STACK().flush();
			setErrorCodeAndErrorDescOnOutput(this.errorCode.value, this.errorDesc.value);
			// Clearing isCommit makes the finally block end the transaction with false; a
			// non-success status returned without an exception leaves it true.
			isCommit = false;
			status = ErrorCode.errorCN;
		}
		catch (Exception e)
		{
			log.error(ERROR + input.getICCIDX9(), e);
			CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(this.errorCode, this.errorDesc, input.getICCIDX9());
			IlSession.getSession().getMESSAGE_STACK().flush();
			setErrorCodeAndErrorDescOnOutput(this.errorCode.value, this.errorDesc.value);
			isCommit = false;
			status = ErrorCode.errorCN;
		}
		finally
		{
			ActivityServicesImpl.getInst().endTransactionHandling(isCommit, getClass());
		}
		return status;
	}

	private void setErrorCodeAndErrorDescOnOutput(String errorCode, String errorDesc)
	{
		this.output.setErrorCodeX9(errorCode);
		this.output.setErrorDescX9(errorDesc);
	}		
}
