/*
 * Requests a full credit evaluation for an order from an external system and returns the result.
 * inputMapping validates the input and copies the order ID, credit reference number and affiliate
 * into fields. executeImpl passes the order ID and reference number to
 * GetCreditEvaluationFromExternalSystem with resend set, then copies its results into a new
 * output, which outputMapping returns.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.GetCreditEvaluationFromExternalSystem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.FullCreditEvaluationContractInput;
import com.mellano.cih.services.orderingactivities.lib.FullCreditEvaluationContractOutput;

public class FullCreditEvaluationService extends CihStatelessServiceBase {
	protected FullCreditEvaluationContractInput fullCreditEvaluationContractInput;
	protected FullCreditEvaluationContractOutput fullCreditEvaluationContractOutput;
	/**
	 * Filled by inputMapping and read by executeImpl, so inputMapping must run first.
	 */
	private String orderId = null;
	private String creditRefNumber = null;
	private String affiliate = null;

	public FullCreditEvaluationContractInput getFullCreditEvaluationContractInput() {
		return this.fullCreditEvaluationContractInput;
	}

	public void setFullCreditEvaluationContractInput(
			FullCreditEvaluationContractInput in) {
		this.fullCreditEvaluationContractInput = in;
	}

	public FullCreditEvaluationContractOutput getFullCreditEvaluationContractOutput() {
		return this.fullCreditEvaluationContractOutput;
	}

	public void setFullCreditEvaluationContractOutput(
			FullCreditEvaluationContractOutput in) {
		this.fullCreditEvaluationContractOutput = in;
	}

	/**
	 * The credit reference number must be non-blank after trimming unless the affiliate equals the
	 * literal checked below, ignoring case; a null affiliate never matches, so the reference is
	 * then required.
	 */
	protected void inputMapping() throws CihBaseException {
		if (getFullCreditEvaluationContractInput() == null) {
			throw new InvalidUsageException("Input parameter is empty.");
		}
		orderId = getFullCreditEvaluationContractInput().getOrderIDX9();
		creditRefNumber = getFullCreditEvaluationContractInput().getRefNumberX9();
		affiliate = getFullCreditEvaluationContractInput().getAffiliateX9();
		if (orderId == null || "".equals(orderId)) {
			throw new InvalidUsageException("Input parameter Order ID can not be null.");
		}
		if (!"CLAROCHILE".equalsIgnoreCase(affiliate)
				&& (creditRefNumber == null || "".equals(creditRefNumber.trim()))) {
			throw new InvalidUsageException(
					"Input parameter Credit Reference Number can not be null.");
		}

	}

	protected ErrorCode executeImpl() throws CihBaseException {
		// A fresh output replaces anything set through the setter.
		fullCreditEvaluationContractOutput = new FullCreditEvaluationContractOutput();
		GetCreditEvaluationFromExternalSystem oGetCreditEvaluationFromExternalSystem = null;
		oGetCreditEvaluationFromExternalSystem = (GetCreditEvaluationFromExternalSystem) Factory
				.CreateAnon(GetCreditEvaluationFromExternalSystem.class);
		// Only the reference number and order ID are passed on; the affiliate is used for
		// validation alone.
		oGetCreditEvaluationFromExternalSystem.setResend(true);
		oGetCreditEvaluationFromExternalSystem.setRefNumber(creditRefNumber);
		oGetCreditEvaluationFromExternalSystem.setOrderId(orderId);

		// The result of execute is not checked, so executeImpl reports success unless an exception
		// is thrown.
		oGetCreditEvaluationFromExternalSystem.execute();
		populateData(oGetCreditEvaluationFromExternalSystem);
		return ErrorCode.successCN;
	}

	private void populateData(GetCreditEvaluationFromExternalSystem response) {
		fullCreditEvaluationContractOutput.setDescriptionX9(response.getDescription());
		fullCreditEvaluationContractOutput.setExceptionsX9(response.getExceptions());
		fullCreditEvaluationContractOutput.setNumberOfRCInAdvanceX9(response.getNumberOfRCInAdvance());
		fullCreditEvaluationContractOutput.setReferenceNumberX9(response.getRefNumber());
		fullCreditEvaluationContractOutput.setStatusX9(response.getStatus());

		// The external system's exception text is copied into the output's execution message
		// rather than raised.
		fullCreditEvaluationContractOutput.setServiceExecutionMessageX9(response.getExternalSystemException());
		// The Boolean becomes "1" or "0"; when it is null the output field is left unset.
		if (response.getHomeVisitRequired() != null) {
			if (response.getHomeVisitRequired().booleanValue()) {
				fullCreditEvaluationContractOutput.setHomeVisitRequiredX9("1");
			} else {
				fullCreditEvaluationContractOutput.setHomeVisitRequiredX9("0");
			}
		}
		fullCreditEvaluationContractOutput.setIsOverrideImmediatePaymentX9(response.getIsOverrideImmediatePayment());
		fullCreditEvaluationContractOutput.setDocumentsX9(response.getDocuments());
		fullCreditEvaluationContractOutput.setExtraDocumentsX9(response.getExtraDocuments());
		fullCreditEvaluationContractOutput.setConditionsX9(response.getConditions());
	}

	/**
	 * Returns the field as it stands, which is null if executeImpl has not run.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		return this.getFullCreditEvaluationContractOutput();
	}

}
