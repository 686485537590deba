/*
 * Extends terminate-order-action initialization so that a Handle Autocease activity recorded on
 * the order is resent. After the parent init, it reads the step instance ID stored under the
 * TRIGGER_AUTO_CEASE dynamic attribute. When init succeeded and an ID is present, it sets
 * IS_NOTIFY_ESB_INVOKED to true on the order and asks the ActivityManager to resend that step. A
 * failed resend records an activity failure and sets the completion status to Failure, and the
 * resend's error code becomes the return value.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.TerminateOrderAction;

/**
 * @description Custom class to override super class
 *              {@link TerminateOrderAction} for handling Handle Autocease
 *              Activities.
 */
public abstract class TerminateOrderActionAffiliate extends
		TerminateOrderAction {

	@Override
	protected ErrorCode init(BooleanHolder ioIsToPromptForm,
			ActivityCompletionStatusHolder oStatus) {

		// step 1: Call super function
		ErrorCode errorCode = super.init(ioIsToPromptForm, oStatus);

		// Step 2: resend the Handle Autocease activity whose step instance
		// is stored on the order
		OmOrderHolder orderHolder = new OmOrderHolder();
		// The order is fetched whether or not the parent init succeeded.
		getOrder(orderHolder);
		OmOrderAffiliate currentOrder = (OmOrderAffiliate) orderHolder.value;
		String autoCeaseStepInstanceID = currentOrder.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CEASE);

		if ((errorCode == ErrorCode.successCN)
				&& (null != autoCeaseStepInstanceID)) {
			// The flag is set before the resend, so it remains on the order even if the resend
			// fails.
			currentOrder.addDynAtrToContainer(
					OmDYNAtrNameAffiliateTP.IS_NOTIFY_ESB_INVOKED,
					Boolean.valueOf(true));
			errorCode = ActivityManager.getInstance().resendActivity(
					autoCeaseStepInstanceID, null);
			if (errorCode != ErrorCode.successCN) {
				// The failure message carries the step instance ID to help trace which autocease
				// activity could not be resent.
				createActivityFailedException("Failed to Resend Handle Auto Cease Activity for StepInst : "
						+ autoCeaseStepInstanceID);
				oStatus.value = ActivityCompletionStatusTP.Failure;
			}
		}
		return errorCode;
	}

}
