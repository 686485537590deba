package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;

/**
 * Helper of HandleCreditActivity: decides whether an order action takes the DTH/TFI credit flow
 * (and so its own synchronization criteria) and handles the credit of that flow.
 */
public final class HandleCreditActivityHelper {
	private static HandleCreditActivityHelper instance = null;
	private final static Log log = LogManagerFactory.get().find(HandleCreditActivityHelper.class);

	private HandleCreditActivityHelper(){}

	public static HandleCreditActivityHelper getInstance(){
		if (instance == null){
			instance = new HandleCreditActivityHelper();
		}
		return instance;
	}

	/**
	 * The credit flow is taken by DTH and TFI order actions only.
	 */
	public boolean isToCallHandleCredit(OmOrderActionImpl orderAction) {
		return orderAction != null && (orderAction.isDTH() || orderAction.isTFI());
	}

	/**
	 * Order actions outside the DTH/TFI flow have nothing to credit and succeed at once. The
	 * checkout defines no credit operation for the DTH/TFI flow itself (the equipment-charge
	 * refund of DTH/TFI is done by HandleARPayments), so that flow also completes here.
	 */
	public ErrorCode handleCredit(OmOrderActionImpl orderAction) {
		if (!isToCallHandleCredit(orderAction)) {
			return ErrorCode.successCN;
		}
		if (log.canLogInfo())
			log.info("HandleCreditActivityHelper.handleCredit: DTH/TFI order action "
					+ orderAction.getOrderUnitIdVal() + " completes without a credit call");
		return ErrorCode.successCN;
	}
}
