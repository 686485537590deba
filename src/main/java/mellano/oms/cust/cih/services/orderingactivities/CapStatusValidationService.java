/*
 * Checks the CAP status of a mobile number through an external interface and returns that status
 * with its description. The input, execute and output steps share state through fields:
 * inputMapping fills mMSISDN and mIdentificadorNPNODE, callCapStatusValidationService sends them
 * and stores the reply's status and description, and outputMapping copies those two fields into a
 * new output object. Each step reads fields that the step before it sets, so they only give a
 * meaningful result when run as input, execute, output.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

import cl.indra.npnodev11.types.ParametrosConsultaResultadoType;
import cl.indra.npnodev11.types.ResultadoCAPListType;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CapStatusValidationInput;
import com.mellano.cih.services.orderingactivities.lib.CapStatusValidationOutput;

public class CapStatusValidationService extends CihStatelessServiceBase {

	private CapStatusValidationInput capStatusValidationInput;
	private CapStatusValidationOutput capStatusValidationOutput;
	private String mMSISDN;
	private Long mIdentificadorNPNODE;
	private ErrorCode mStatus;
	private String description;
	private String status;
	/**
	 * Holds the raw reply from the last successful external call. It is package-private and also
	 * reachable through its getter and setter.
	 */
	ResultadoCAPListType resultadoCAPListType;
	
	protected static final Log LOG = LogManagerFactory.get().find(CapStatusValidationService.class);

	//getters and setters
	public CapStatusValidationInput getCapStatusValidationInput() {
		return capStatusValidationInput;
	}

	public void setCapStatusValidationInput(
			CapStatusValidationInput capStatusValidationInput) {
		this.capStatusValidationInput = capStatusValidationInput;
	}

	public void setCapStatusValidationOutput(
			CapStatusValidationOutput capStatusValidationOutput) {
		this.capStatusValidationOutput = capStatusValidationOutput;
	}

	public CapStatusValidationOutput getCapStatusValidationOutput() {
		return capStatusValidationOutput;
	}

    /**
     * Only the input object and its MSISDN are required. The NPNODE identifier is copied as given
     * and may be null. Either missing value raises InvalidUsageException after logging.
     */
    protected void inputMapping() throws CihBaseException {
        if (LOG.canLogDebug())
            LOG.debug("===> Enter method CapStatusValidationService.inputMapping >");
        // 1 Validation of input
        
        if (capStatusValidationInput == null) {
            LOG.info("@@@ Info for capStatusValidationInput.inputMapping: The input to service capStatusValidationInput is null, exiting after logging");
            if (LOG.canLogDebug())
                LOG.debug("<=== Exit method capStatusValidationInput.inputMapping ");
            throw new InvalidUsageException("Input parameter is empty");
        }
        
        if (capStatusValidationInput.getMsisdnX11() == null) {
            LOG.info("@@@ Info for capStatusValidationInput.getMsisdn() inputMapping: The input to service capStatusValidationInput is null, exiting after logging");
            if (LOG.canLogDebug())
                LOG.debug("<=== Exit method capStatusValidationInput.inputMapping ");
            throw new InvalidUsageException("Input parameter capStatusValidationInput.getMsisdn() is empty");
        }

        mMSISDN = capStatusValidationInput.getMsisdnX11();
        mIdentificadorNPNODE = capStatusValidationInput.getIdentificadorNPNODEX11();
        if (LOG.canLogDebug())
            LOG.debug("<=== Exit method CapStatusValidationInput.inputMapping ");
        
    }


    protected ErrorCode executeImpl() throws CihBaseException {
        if (LOG.canLogDebug())
			LOG.debug("===> Enter CapStatusValidationService --> executeImpl()");
        
        // The call's status is kept in mStatus as well as returned.
        mStatus = callCapStatusValidationService();
        return mStatus;
    }
    
	/**
	 * Builds the request from the mapped fields and sends it through the shared ExternalInterface.
	 * The reply comes back in an ObjectHolder, and on success the reply's status and description
	 * are stored for outputMapping.
	 */
	private ErrorCode callCapStatusValidationService() {

		// This initial value is always replaced by the result of handleCapStatus.
		ErrorCode statusCall = ErrorCode.successCN;
		
		ParametrosConsultaResultadoType parametrosConsultaResultadoTypeRequest = (ParametrosConsultaResultadoType) Factory
				.create(ParametrosConsultaResultadoType.class);
		// Inputs
		handleInput(parametrosConsultaResultadoTypeRequest);

		// Outputs
		ObjectHolder out = new ObjectHolder();
		
		statusCall = ExternalInterface.getExternalInterface().handleCapStatus(
				parametrosConsultaResultadoTypeRequest, out);

		// The holder is read only on success. On any other code, status and description keep their
		// earlier values, which are null on a fresh instance, and outputMapping passes those
		// values on.
		if (ErrorCode.successCN == statusCall) {
			resultadoCAPListType = (ResultadoCAPListType) out.getValue();
			// The response code is compared ignoring case, so "SUCCESS" or "success" both take
			// this branch and report the CAP result's own state. Any other value reports the
			// response code's state and description instead.
			if(resultadoCAPListType .getCodigoRespuesta().getEstado().equalsIgnoreCase("Success")){
				this.status =resultadoCAPListType.getResultadoCAP().getEstado();
				this.description = resultadoCAPListType.getResultadoCAP().getDescripcionEstado();
			}else{
				this.status =resultadoCAPListType.getCodigoRespuesta().getEstado();
				this.description = resultadoCAPListType.getCodigoRespuesta().getDescripcion();
			}
		}

		return statusCall;
	}
	
	/**
	 * This method maps cih request to the entity request the external call.
	 * 
	 * @param parametrosConsultaResultadoTypeRequest
	 */
	private void handleInput(
			ParametrosConsultaResultadoType parametrosConsultaResultadoTypeRequest) {
		parametrosConsultaResultadoTypeRequest.setMsisdn(mMSISDN);
		parametrosConsultaResultadoTypeRequest.setIdentificadorNPNODE(mIdentificadorNPNODE);
	}
        
    @Override
    protected Object outputMapping() throws CihBaseException {
    	// A new output object is built on every call from the status and description fields. The
    	// ErrorCode returned by executeImpl is not consulted here.
    	capStatusValidationOutput = new CapStatusValidationOutput();
    	if (LOG.canLogDebug())
            LOG.debug("===> Enter method CapStatusValidationService.outputMapping ");

    	capStatusValidationOutput.setDescriptionX11(description);
    	capStatusValidationOutput.setStatusX11(status);

        if (LOG.canLogDebug())
            LOG.debug("===> Exit method CapStatusValidationService.outputMapping ");
        return capStatusValidationOutput;
    }

	public void setResultadoCAPListType(ResultadoCAPListType resultadoCAPListType) {
		this.resultadoCAPListType = resultadoCAPListType;
	}

	public ResultadoCAPListType getResultadoCAPListType() {
		return resultadoCAPListType;
	}
}
