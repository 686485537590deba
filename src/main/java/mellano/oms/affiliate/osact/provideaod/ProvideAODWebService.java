package mellano.oms.affiliate.osact.provideaod;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ProvideActivationOnDemandRequest;
import com.mellano.cih.services.orderingactivities.lib.ProvideActivationOnDemandResponse;
import com.mellano.cih.services.orderingactivities.lib.ResponseFailure;

/**
 * The Class ProvideAODWebService.
 */
public class ProvideAODWebService extends CihStatelessServiceBase {

  /** The Constant ERRORCODE_SUCCESS. */
  private static final String ERRORCODE_SUCCESS = "0";
  
  /** The Constant ERROR. */
  private static final String ERROR = "ERROR";
  
  /** The Constant SUCCESS. */
  private static final String SUCCESS = "SUCCESS";
  
  /** The error code. */
  private StringHolder errorCode = new StringHolder();
  
  /** The error desc. */
  private StringHolder errorDesc = new StringHolder();
  
  /** The log. */
  private static final Log log = LogManagerFactory.get().find(ProvideAODWebService.class);

  /** The input. */
  private ProvideActivationOnDemandRequest input;
  
  /** The output. */
  private ProvideActivationOnDemandResponse output = new ProvideActivationOnDemandResponse();

  /**
   * Sets the provide activation on demand request.
   *
   * @param request the new provide activation on demand request
   */
  public void setProvideActivationOnDemandRequest(ProvideActivationOnDemandRequest request) {
    this.input = request;
  }
  
  /**
   * Gets the provide activation on demand response.
   *
   * @return the provide activation on demand response
   */
  public ProvideActivationOnDemandResponse getProvideActivationOnDemandResponse() {
    return this.output;
  }
  /**
   * This method is used to validate the input provided.
   *
   * @throws CihBaseException the CIH base exception
   */
  protected void inputMapping() throws CihBaseException {

    // Validation failures are not rethrown here. They are written to the output, and executeImpl
    // checks that output to decide whether to run the order flow.
    try {
      ProvideAODWebServiceUtil.getInstance().validateMandatoryInput(input);
    } catch (InvalidUsageException e) {
      log.debug(ERROR, e);
      CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescFromException(errorCode,
          errorDesc, e.getMessage());
      setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
    } catch (Exception e) {
      // Failures other than InvalidUsageException pass the ICCID, not the exception message, into
      // the error mapping.
      log.error(ERROR, e);
      CreateWirelessProvideWebServiceUtil.getInstance().getErrorCodeAndDescFromException(errorCode,
          errorDesc, input.getICCIDX11());
      setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
    }
  }

  /**
   * Execute implementation.
   *
   * @return the error code
   * @throws CihBaseException the CIH base exception
   */
  protected ErrorCode executeImpl() throws CihBaseException {
    ErrorCode status;
	// Any failure recorded on the output during inputMapping stops the worker from running. In
	// that case the error status is returned without starting a transaction.
	if (null != output.getResponseFailureX11()
        && null != output.getResponseFailureX11().getErrorCodeX11()
        && !ErrorCode.successCN.equals(output.getResponseFailureX11().getErrorCodeX11())) {

      status = ErrorCode.errorCN;

    } else {
      status = performeExecuteImpl();
    }
    return status;
  }

  /**
   * This method is used to return the output at the end of execution of service.
   *
   * @return the object
   * @throws CihBaseException the CIH base exception
   */
  @Override
  protected Object outputMapping() throws CihBaseException {
    return output;
  }

  /**
   * This method is to execute the main flow of the service.
   *
   * @return the error code
   */
  private ErrorCode performeExecuteImpl() {
    boolean isCommit = true;
    ErrorCode status = ErrorCode.successCN;
    ProvideAODWorker provideAODWorker;

    // The worker runs only when the transaction starts. If it does not start, a processing error
    // is set on the output and errorCN is returned.
    if (ActivityServicesImpl.getInst().startTransactionHandling(this.getClass()) == ErrorCode.successCN) {

      try {
        // The request and ordering context are set on the worker before its init calls and
        // doExecute run.
        provideAODWorker = (ProvideAODWorker) Factory.CreateAnon(ProvideAODWorker.class);
        provideAODWorker.setProvideAODRequest(input);
        provideAODWorker.setOrderingContext(getOrderingContext());
        provideAODWorker.initMassDetailsBO();
        provideAODWorker.initParameters();

        status = provideAODWorker.doExecute();

        // On success the response still carries a ResponseFailure, holding code "0" and "SUCCESS".
        // The order ID returned is the process group ID of the created order.
        if (status == ErrorCode.successCN) {
          CreateAndSubmitOrderOutput createAndSubmitOrderOutput =
              provideAODWorker.getCreateAndSubmitOrderOutput();
          ResponseFailure responseFailure = new ResponseFailure();
          responseFailure.setErrorCodeX11(ERRORCODE_SUCCESS);
          responseFailure.setErrorDescriptionX11(SUCCESS);
          output.setResponseFailureX11(responseFailure);
          output.setOrderIDX11(createAndSubmitOrderOutput.getProcessGroupID());
        }
      } catch (InvalidUsageException e) {
        log.error(ERROR, e);
        ProvideAODWebServiceUtil.getInstance().getErrorCodeAndDescFromException(errorCode,
            errorDesc, e.getMessage());
        // Messages gathered on the session during the failed attempt are flushed before the error
        // goes on the output.
        IlSession.getSession().getMESSAGE_STACK().flush();
        setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
        // Clearing isCommit makes the finally block end the transaction without committing.
        isCommit = false;
        status = ErrorCode.errorCN;
      } catch (Exception e) {
        // The ICCID and customer ID are logged so a failed activation can be traced to its
        // request.
        log.error("ERROR ProvideAODWebService:performeExecuteImpl Failed:ICCID:"
            + input.getICCIDX11() + ":CustomerID:" + input.getCustomerIDX11(), e);
        ProvideAODWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(errorCode,
            errorDesc, input.getICCIDX11());
        IlSession.getSession().getMESSAGE_STACK().flush();
        setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
        isCommit = false;
        status = ErrorCode.errorCN;
      } finally {
        // This runs on every path once the transaction has started, so the transaction is always
        // closed. It commits only when no exception was caught.
        ActivityServicesImpl.getInst().endTransactionHandling(isCommit, this.getClass());
      }
    } else {
      ProvideAODWebServiceUtil.getInstance().getErrorCodeAndDescForProcessingError(errorCode,
          errorDesc, input.getICCIDX11());
      setErrorCodeAndErrorDescOnOutput(errorCode.value, errorDesc.value);
      status = ErrorCode.errorCN;
    }
    return status;
  }

  /**
   * Sets the error code and error desc on output.
   *
   * @param errorCode the error code
   * @param errorDesc the error desc
   */
  private void setErrorCodeAndErrorDescOnOutput(String errorCode, String errorDesc) {
    // Each call replaces any ResponseFailure already set on the output, so the last error written
    // wins.
    ResponseFailure responseFailure = new ResponseFailure();

    responseFailure.setErrorCodeX11(errorCode);
    responseFailure.setErrorDescriptionX11(errorDesc);

    output.setResponseFailureX11(responseFailure);

  }

}
