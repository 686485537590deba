/*
 * Binds the provide/cancel PPV orders operation to a JMS adapter by returning one fixed operation
 * name from the base adapter's hook.
 */
package mellano.oms.cust.ppv.connector.jms;

import com.mellano.services.jms.BaseJmsAdapter;

public class ProvideCancelPPVOrdersAdapter extends BaseJmsAdapter {

	/**
	 * Fully qualified name of the remote service operation that this adapter targets.
	 */
	private static final String METHODE_NAME = 
			"rogers.orchestration.smm.services.servicedomain.SupportMaintenanceOrderSvc.requestSupportMaintenanceOrder";

	/**
	 * Called by the base adapter to learn which operation to invoke; this override always returns
	 * the same constant.
	 */
	@Override
	protected String getOperationName() {
		return METHODE_NAME;
	}

}
