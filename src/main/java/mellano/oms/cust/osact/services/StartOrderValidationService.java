/*
 * Exposes start-order validation as a stateless service built on three steps. inputMapping checks
 * the input and copies its ApIdsX9 array into apIds. executeImpl hands that array to
 * ActivityServicesImpl's inner start-order validation and returns its error code. outputMapping
 * wraps the inherited validation feedback in a new output object. The steps share state through
 * the fields, so inputMapping must run before executeImpl, and getStartOrderValidationOutput
 * returns null until outputMapping has run.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.StartOrderValidationInput;
import com.mellano.cih.services.orderingactivities.lib.StartOrderValidationOutput;

public class StartOrderValidationService extends CihStatelessServiceBase {

	private StartOrderValidationOutput mStartOrderValidationOutput;
	private StartOrderValidationInput mStartOrderValidationInput;
	/**
	 * Filled only by inputMapping and null until then, so executeImpl depends on inputMapping
	 * having run first.
	 */
	private String[] apIds;

	public StartOrderValidationOutput getStartOrderValidationOutput() {
		return mStartOrderValidationOutput;
	}

	public void setStartOrderValidationInput(
			StartOrderValidationInput mStartOrderValidationInput) {
		this.mStartOrderValidationInput = mStartOrderValidationInput;
	}

	protected static final Log LOG = LogManagerFactory.get().find(
			StartOrderValidationService.class);

	protected void inputMapping() throws CihBaseException {
		if (LOG.canLogDebug()) {
			LOG.debug("===> Enter method StartOrderValidationService.inputMapping >");
		}
		// A missing input object is rejected with InvalidUsageException; the exit debug line is
		// written before the throw because the method leaves early here.
		if (UtilsImpl.getInstance().isNullObject(mStartOrderValidationInput)) {
			LOG.info("@@@ Info for StartOrderValidationService.inputMapping: "
					+ "The input to service StartOrderValidationService is null, exiting after logging");

			if (LOG.canLogDebug()) {
				LOG.debug("<=== Exit method StartOrderValidationService.inputMapping ");
			}
			throw new InvalidUsageException(
					"Input parameter is empty");
		}
		// The id array is checked the same way, with its own message, so the caller can tell which
		// of the two checks failed.
		if (UtilsImpl.getInstance().isNullObject(mStartOrderValidationInput.getApIdsX9())) {
			LOG.info("@@@ Info for mStartOrderValidationInput.getApIdsX9() inputMapping: "
					+ "The input to service StartOrderValidationService is null, exiting after logging");

			if (LOG.canLogDebug()) {
				LOG.debug("<=== Exit method StartOrderValidationService.inputMapping ");
			}
			throw new InvalidUsageException(
					"Input parameter mStartOrderValidationInput.getApIdsX9() is empty");
		}
		apIds = mStartOrderValidationInput.getApIdsX9();
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		// The inner service's error code becomes this service's result unchanged.
		return ActivityServicesImpl.getInst().callStartOrderValidationInnerService(null ,null ,true,apIds);
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		if (LOG.canLogDebug()) {
			LOG.debug("===> Enter method StartOrderValidationService.outputMapping ");
		}
		// A new output object is built on each call, so the getter always returns the most recent
		// mapping.
		mStartOrderValidationOutput = new StartOrderValidationOutput();
		mStartOrderValidationOutput.setResponseMessageX9(getValidationFeedback());

		if (LOG.canLogDebug()) {
			LOG.debug("<=== Exit method StartOrderValidationService.outputMapping ");
		}
		return mStartOrderValidationOutput;
	}
}
