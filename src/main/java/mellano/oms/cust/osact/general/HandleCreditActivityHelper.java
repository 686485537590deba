package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ArInterfacePHDImpl;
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
	 * Order actions outside the DTH/TFI flow have nothing to credit and succeed at once. A DTH/TFI
	 * order action whose charges were deducted from its prepaid balance gets that amount back as
	 * an AR credit (the prepaid balance of DTH/TFI is kept in AR, where CreditPrepaidBalanceActivity
	 * credits the mobile one through the prepaid platform); the credit is made once per order action.
	 */
	public ErrorCode handleCredit(OmOrderActionImpl orderAction) {
		ActivityServicesImpl activityServices = ActivityServicesImpl.getInst();
		if (!isToCallHandleCredit(orderAction) || !activityServices.isPrepaidChargesDeducted(orderAction)
				|| !orderAction.isCallApiRequired(OmDYNAtrNameImplTP.IS_CREATE_CREDIT_CALLED)) {
			return ErrorCode.successCN;
		}
		int prepaidDebitedAmount = activityServices.getPrepaidDebitedAmount(orderAction);
		if (prepaidDebitedAmount <= 0) {
			return ErrorCode.successCN;
		}
		AnyObjectHolder output = new AnyObjectHolder();
		ErrorCode status = ArInterfacePHDImpl.getArInstancePHDImpl().createCredit(orderAction, Double.valueOf(prepaidDebitedAmount), output);
		if (status == ErrorCode.successCN) {
			orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_CREATE_CREDIT_CALLED, Boolean.TRUE);
			if (log.canLogInfo())
				log.info("HandleCreditActivityHelper.handleCredit: credit of " + prepaidDebitedAmount + " created for order action "
						+ orderAction.getOrderUnitIdVal());
		}
		return status;
	}
}
