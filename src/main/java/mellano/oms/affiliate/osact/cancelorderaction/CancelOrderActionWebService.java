package mellano.oms.affiliate.osact.cancelorderaction;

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
import com.mellano.cih.services.orderingactivities.lib.CancelOARequest;
import com.mellano.cih.services.orderingactivities.lib.CancelOAResponse;

/**
 * This is Cancel Order Web Service Public class.
 * 
 */
public class CancelOrderActionWebService extends CihStatelessServiceBase {

	private static final String ERRORCODE_SUCCESS = "0";
	private static final String ERROR = "ERROR";
	private static final String SUCCESS = "SUCCESS";

	/**
	 * These holders are refilled by each catch block, and their values are copied to the output
	 * straight after.
	 */
	private StringHolder errorCode = new StringHolder();
	private StringHolder errorDesc = new StringHolder();

	private static final Log log = LogManagerFactory.get().find(CancelOrderActionWebService.class);

	private CancelOARequest input;
	/**
	 * The output starts with no error code. executeImpl treats any non-null code as a failed input
	 * mapping.
	 */
	private CancelOAResponse output = new CancelOAResponse();

	/**
	 * Sets the service input
	 * 
	 * @param cancelOaRequest
	 *            the cancelOARequest to set
	 */
	public void setCancelOrderActionRequest(CancelOARequest cancelOaRequest) {
		this.input = cancelOaRequest;
	}

	/**
	 * Gets the service output.
	 * 
	 * @return the cancelOAResponse
	 */
	public CancelOAResponse getCancelOrderActionResponse() {
		return this.output;
	}

	/**
	 * Return the service input,according to the tool guidelines.
	 * 
	 * @return the service input referenced object
	 */

	public CancelOARequest getInput() {
		return this.input;
	}

	/**
	 * Ignores the given input; the service input is set through
	 * setCancelOrderActionRequest.
	 * 
	 * @param input
	 *            - the service input
	 */
	public void setInput(CancelOARequest input) {
	}

	/**
	 * Return the service output,according to the tool guidelines.
	 * 
	 * @return the service output
	 */
	@Override
	public CancelOAResponse getOutput() {
		return this.output;
	}

	public void setOutput(CancelOAResponse output) {
		this.output = output;
	}


	/**
	 * Performs input mapping process.
	 */
	protected void inputMapping() throws CihBaseException {
		try{
		// Validation errors are not rethrown. They are written to the output, and executeImpl then
		// skips the worker.
		CancelOrderActionUtils.getInstance().validateInput(input);
		
		}
		catch (InvalidUsageException e) {
			
			log.debug(ERROR, e);
			
			CancelOrderActionUtils.getInstance().getErrorCodeAndDescFromException(errorCode,errorDesc,e.getMessage());	
			setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
		} 
		
		catch (Exception e) {
			
			log.error(ERROR, e);
			
			// For other failures the description becomes the order ID, or the order action ID when
			// the order ID is null. For example, "1__42" gives code "1" and description "42".
			CancelOrderActionUtils.getInstance().getErrorCodeAndDescFromException(errorCode,errorDesc,"1__" + (input.getOrderIDX11()!=null? input.getOrderIDX11():input.getOrderActionIDX11()));	
			setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
		}

	}

	/**
	 * Main method of the service. Skips execution when input mapping
	 * already set an error on the output.
	 * 
	 * @return ErrorCode
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status;

		// Only inputMapping sets the error code before execution.
		if (null != output.getErrorCodeX11()) {
			status = ErrorCode.errorCN;
		} else {
			status = performeExecuteImpl();
		}
		return status;
	}

	/**
	 * Runs the cancel worker inside a transaction and maps its result
	 * onto the output.
	 * 
	 * @return ErrorCode
	 */
	private ErrorCode performeExecuteImpl() {
		ErrorCode status = ErrorCode.errorCN;
		boolean isCommit = true;

		// If transaction handling does not start, the worker is not run. errorCN is returned and
		// no error code is written to the output.
		if (ActivityServicesImpl.getInst().startTransactionHandling(this
				.getClass()) == ErrorCode.successCN) {

			try {
				CancelOrderActionWorker cancelOaWorker = (CancelOrderActionWorker) Factory
						.CreateAnon(CancelOrderActionWorker.class);

				cancelOaWorker.setCancelOaRequest(input);
				cancelOaWorker.setOrderingContext(getOrderingContext());
				// The ordering context must be set before initParameters, which writes the sales
				// channel into it.
				cancelOaWorker.initParameters();

				status = cancelOaWorker.doExecute();
				if (status == ErrorCode.successCN) {
					// On success the output object is replaced by the worker's response, then
					// marked with code "0". A non-success status without an exception leaves the
					// output untouched and still commits.
					output = cancelOaWorker.getCancelOaResponse();
					output.setErrorCodeX11(ERRORCODE_SUCCESS);
					output.setErrorDescriptionX11(SUCCESS);
				} 
				
			} catch (Exception e) {
				

				log.error(ERROR + " CancelOAService:performeExecuteImpl Failed", e);
				
				// A worker message such as "011__text" gives code "011" and description "text".
				CancelOrderActionUtils.getInstance().getErrorCodeAndDescFromException(errorCode,errorDesc,e.getMessage());
				setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
				
				IlSession.getSession().getMESSAGE_STACK().flush();
				status = ErrorCode.errorCN;
				isCommit = false;

				
			} finally {
				
					// Runs on every path once the transaction has started. isCommit is false only
					// after an exception.
					ActivityServicesImpl.getInst().endTransactionHandling(
							isCommit, this.getClass());
			}
		}
		return status;
	}

	/**
	 * Set errorCode and errorDescription on output
	 */
	private void setErrorCodeAndErrorDescOnOutput(String errorCode, String errorDesc) {
		this.output.setErrorCodeX11(errorCode);
		this.output.setErrorDescriptionX11(errorDesc);
		
	}

	/**
	 * Performs output mapping process.
	 * 
	 * @return workflow object
	 * @throws CihBaseException
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		return this.output;
	}

}
