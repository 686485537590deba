/*
 * For a CE order action, finds each OrderingAlert whose reference id equals the AP id of the order
 * action's item, and sets its status to "OFF", logging each change. Any other order type returns
 * true without querying. A missing process object, or any exception, pushes message 3009 onto the
 * session message stack and returns false.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.osact.foundation.alerts.OrderingAlert;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;
import java.util.List;

public abstract class UpdateAlertsAlgImpl extends ErrorHandler {
	// LogHandler
	private static final Log log = LogManagerFactory.get()
			.find(UpdateAlertsAlgImpl.class);

	public boolean run() {
		boolean retVal = true;
		try {
			OmOrderAction orderAction = (OmOrderAction) getDataObj()
					.getprocessObject();
			if (orderAction == null) {
                mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, new mellano.oms.cust.infra.AlgorithmException("Unable to run HandlePPVEventsAlg logic because orderAction is unknown."));
                mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
                retVal = false;
				return retVal;
			}
			// Only CE order actions switch alerts off; every other type counts as success.
			if (orderAction.getOrderTypeNameVal() != ActionTypeTP.CE) {
				return true;
			}
			List<OrderingAlert> resList = new ArrayList<OrderingAlert>();
			DataManager dm = DataManagerFactory.get();
			OrderingAlert example = (OrderingAlert) dm
					.createTemporary(OrderingAlert.class);
			// Only refId is set on the example object, so it is the one criterion given to the
			// query.
			example.setRefId(orderAction.getAPITEM_RELVal().getAPIdVal());
			dm.queryByExample(example, resList);
			// No matching alerts means nothing to switch off, which is still success.
			if (resList == null || resList.isEmpty()) {
				return true;
			}
			for (OrderingAlert ordAlrtObj : resList) {
				ordAlrtObj.setStatus("OFF");
				log
						.info("For CE OA " + orderAction.getOrderUnitIdVal()
								+ " the alert with alert code "
								+ ordAlrtObj.getAlertCode()
								+ " on main item with ap_id "
								+ ordAlrtObj.getRefId() + " is set to OFF!");
			}
		} catch (Exception e) {
			// An exception is reported on the session message stack, and retVal is set to false in
			// that path.
			mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
			retVal = false;
		} 
		// Still true unless the null check or the catch block set it to false.
		return retVal;
	}

}
