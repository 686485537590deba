/*
 * Customises the mass change-status worker for one product. validateProduct asks IVRUtils whether
 * the requested action is allowed on the product. initParameters fills in a configured default
 * reason text when the reason code requires one. doExecute runs extra steps for two reason codes
 * and then hands off to the base doExecute.
 */
package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.phd.mass.ChangeStatusWorker;
import mellano.oms.phd.mass.MassRecoverableException;

public class ChangeStatusWorkerImpl extends ChangeStatusWorker {

	private static final Log _log = LogManagerFactory.get().find(ChangeStatusWorkerImpl.class);

	private static final String SETTING_DEFAULT_REASON_TEXT_CN = "Reason text is mandatory for the reason id. Setting default reason text.";

	@Override
	protected ErrorCode validateProduct() {

		ResponseFailure responseFailure = new ResponseFailure();

		// IVRUtils fills responseFailure when it refuses the action; that error code becomes
		// failureMessage and is logged.
		if (!IVRUtils.checkIfServiceActionIsAllowedOnApItem(mProduct, mChangeStatusData.getActionType().getCode(),
				responseFailure)) {
			failureMessage = responseFailure.geterrorCode();
			_log.error(failureMessage);
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	/**
	 * Perform initial initializations, such as setting parameters for the
	 * request, product, etc.
	 * 
	 * @throws FatalErrorDuringRequestHandlingException
	 *             Thrown as a result of a major database or programming error.
	 * @throws MassRecoverableException
	 *             Thrown as a result of non-fatal / recoverable data error.
	 */
	@Override
	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		super.initParameters();
		String actionTypeCode = mChangeStatusData.getActionType().getCode();
		String reasonIdCode = mChangeStatusDetails.getReasonX1();
		// Whenever this reason and action pair requires text, the text is replaced by the
		// DefaultReasonTextForSFandRF config value, even if text was already present.
		if (OmOrderActionReasonImpl.isReasonTextRequiredForReasonCode(reasonIdCode, actionTypeCode)) {
			_log.info(SETTING_DEFAULT_REASON_TEXT_CN);
			mChangeStatusDetails.setReasonTextX9(ConfigItemServices.getConfigValueByName("DefaultReasonTextForSFandRF"));
		}
	}

	@Override
	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		// reasonCode must be non-null, since equals is called on it.
		String reasonCode = massDetails.getReasonX1();
		// Builds a separate MassWorkerBaseImpl whose new MassServicesImpl carries this worker's
		// header, details, job ID and request ID. handlePendingOrderAction then runs with the same
		// mass context, and execution continues to super.doExecute.
		if (reasonCode.equals("NPDEAC")) {
			MassWorkerBaseImpl mWorker;

			mWorker = (MassWorkerBaseImpl) Factory.create(MassWorkerBaseImpl.class);
			mWorker.mMassServices = (MassServicesImpl) MassServicesImpl
					.create();

			mWorker.mMassServices.setMassHeader(this.massHeader);
			mWorker.mMassServices.setMassDetails(this.massDetails);
			mWorker.mMassServices.setJobID(this.jobID);
			mWorker.mMassServices
					.setMassRequestID(this.massRequestID);
			mWorker.handlePendingOrderAction(mProduct);
		}

		// The checks run in a fixed order, and the first one that fails calls handleErrors. For
		// example, Plan_Type "PR" with any other Plan_Type_WL value stops at the second check.
		if (reasonCode.equals("CECOL")) {
			try {
				if (!isPlantypePR(mProduct.getAttribute("Plan_Type"))) {
					handleErrors("Plan_Type");
					return ErrorCode.errorCN;
				} else if (!isPlantypePR(mProduct.getAttribute("Plan_Type_WL"))) {
					handleErrors("Plan_Type_WL");
					return ErrorCode.errorCN;
				} else if (hasPrepaidInfo(mProduct.getServiceIdVal())) {
					handleErrors("Prepaid_Info");
					return ErrorCode.errorCN;
				} else if (isPortoutIndicator()) {
					handleErrors("Port_Out");
					return ErrorCode.errorCN;
				}
			} catch (Exception e) {
				// Any exception, including the one handleErrors throws, is rethrown as a new fatal
				// exception that carries only the original message.
				throw new FatalErrorDuringRequestHandlingException(e.getMessage());
			}

		}
		return super.doExecute();
	}

	/**
	 * For the four known keys it logs the message and throws. Any other key returns without
	 * effect.
	 */
	public void handleErrors(String err) throws FatalErrorDuringRequestHandlingException {
		String msg;
		if ("Plan_Type".equals(err)) {
			msg = "Error in the validation of the PLAN_TYPE. The PLAN TYPE is "
					+ mProduct.getAttribute("Plan_Type");
			_log.error(msg);
			throw new FatalErrorDuringRequestHandlingException(msg);
		} else if ("Plan_Type_WL".equals(err)) {
			msg = "Error in the validation of the PLAN_TYPE. The PLAN TYPE is "
					+ mProduct.getAttribute("Plan_Type_WL");
			_log.error(msg);
			throw new FatalErrorDuringRequestHandlingException(msg);
		} else if ("Prepaid_Info".equals(err)) {
			msg = "Error in the validation of the PREPAID INFO. The MSISDN status is PRA. The MSISDN is "
					+ mProduct.getServiceIdVal() + " Table: X_TBPREPAID_INFO";
			_log.error(msg);
			throw new FatalErrorDuringRequestHandlingException(msg);
		} else if ("Port_Out".equals(err)) {
			msg = "The MSISDN " + mProduct.getServiceIdVal() + " has a PORT OUT INDICATOR set as true.";
			_log.error(msg);
			throw new FatalErrorDuringRequestHandlingException(msg);
		}
	}

	/**
	 * Returns true only for the exact string "PR"; null and any other value give false.
	 */
	public boolean isPlantypePR(String planType) {
		if (!UtilsImpl.getInstance().isNullObject(planType) && "PR".equals(planType))
			return true;
		return false;
	}

	/**
	 * Returns false when no X_TBPREPAID_INFO record exists for the MSISDN. Returns true only when
	 * the record's status is PRA.
	 */
	public boolean hasPrepaidInfo(String msisdn) {
		PrepaidKitInfo prepaidInfo = (PrepaidKitInfo) PrepaidKitInfo.findByMSISDN(msisdn);
		if (prepaidInfo == null) {
			_log.info("The MSISDN is not in the X_TBPREPAID_INFO.");
			return false;
		}

		if (PreActivationPrepaidStatusTP.PRA.equals(prepaidInfo.getStatus())) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the order action by the product's order action ID and tests whether its reason ID
	 * is NPDEAC.
	 */
	public boolean isPortoutIndicator() {
		String oaID = mProduct.getOrderActionIdVal();
		OmOrderAction oa = OmOrderAction.findAnyOrderActionByID(oaID);
		if ("NPDEAC".equals(oa.getReasonIdVal()))
			return true;
		return false;
	}
}
