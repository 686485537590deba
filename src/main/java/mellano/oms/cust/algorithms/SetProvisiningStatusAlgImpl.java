/*
 * Sets an order action's provisioning status, and optionally its provisioning dates, from a
 * comma-separated reference text inside its own transaction. The first value is a provisioning
 * status code, or empty or "NULL" to clear the status. The second value, when present and equal to
 * "Status", makes the main item's provisioning date come from the external response's status date.
 * Errors are pushed onto the session message stack as message 3009, and the method returns false.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.algorithms.SetProvisiningStatusAlg;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.ProvisioningStatusImplTP;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.services.servicedomain.ProductOrderItemResponse;

import java.util.Date;
import java.util.List;

public abstract class SetProvisiningStatusAlgImpl extends SetProvisiningStatusAlg {
	// attributes
	private static final Log _log = LogManagerFactory.get().find(SetProvisiningStatusAlg.class);

	// parameters
	enum RefTextValuesIndexes

	{
		/**
		 * Positions within the split reference text: index 0 holds the status code and index 1 the
		 * date mode. For example, "X,Status" yields code "X" and mode "Status".
		 */
		ProvisioningStatus(0), How2SetProvisioningDate(1);

		public int val = 0;

		private RefTextValuesIndexes(int val) {
			this.val = val;
		}
	}

	public boolean run() {
		boolean commit = true;
		// Captured before the transaction starts; it is later stored as the provisioning
		// completion date unless logical dates refresh it.
		Date currentDate = DateTime.getDate();
		ErrorCode errCode = IlSession.startTransaction();
		if (errCode != ErrorCode.successCN) {
			commit = false;
			_log.error("Can not start transaction. Class " + getClass().getName());
			return commit;
		}
		try {
			int arrLength = 0;
			ApItem product = null;
			ProvisioningStatusTP.ProvisioningStatus provisioningStatus = null;
			ProvisioningStatusTP.ProvisioningStatus provisioningStatusAttr = null;
			String provisioningStatusCode = null;
			String statusValue = null;
			ActionTypeTP.ActionType orderActionType = null;
			OmOrderAction orderAction = (OmOrderAction) getDataObj().getprocessObject();
			List<String> refTextValues = Utils.splitString(getrefText(), ",");

			arrLength = refTextValues.size();
			// An empty value list or a missing order action stops the run before any change is
			// made.
			if (arrLength <= RefTextValuesIndexes.ProvisioningStatus.val || orderAction == null) {
				IlMessage msg = new IlMessage(3009, new AlgorithmException(
						"Provision status value is empty"));
				IlSession.getSession().getMessageStack().push(msg);
				return false;

			}

			provisioningStatusCode = refTextValues.get(RefTextValuesIndexes.ProvisioningStatus.val);

			if(provisioningStatusCode ==null){
				IlMessage msg = new IlMessage(3009, new AlgorithmException(
						"Provision status value is empty"));
				IlSession.getSession().getMessageStack().push(msg);
				return false;
			}

			// An empty code or "NULL" in any case skips the lookup and leaves provisioningStatus
			// null, so the status is cleared below. For example, "null,Status" clears the status
			// and still runs the date handling.
			if (provisioningStatusCode.length() > 0 && provisioningStatusCode.compareToIgnoreCase("NULL") != 0) {
				// findByCodeNoAutoCreate yields null for an unknown code, which is reported and
				// ends the run with false.
				provisioningStatus = (ProvisioningStatusTP.ProvisioningStatus) new ProvisioningStatusTP()
						.findByCodeNoAutoCreate(provisioningStatusCode);

				if (provisioningStatus == null){
					IlMessage msg = new IlMessage(3009, new AlgorithmException(
							"Provision status value is empty"));
					IlSession.getSession().getMessageStack().push(msg);
					return false;
				}

				if (provisioningStatus != null) {
					orderActionType = orderAction.getOrderTypeNameVal();
					// The three checks run in sequence, so if an order type matched more than one
					// group the later assignment wins. An order type matching none leaves the
					// product attribute untouched.
					if (OaNameGroup.getInstance().isCeaseOA((orderActionType)))
						provisioningStatusAttr = ProvisioningStatusImplTP.CE;
					if (OaNameGroup.getInstance().isSuspendOA(orderActionType))
						provisioningStatusAttr = ProvisioningStatusImplTP.SU;
					if (OaNameGroup.getInstance().isProvideOA((orderActionType))
							|| OaNameGroup.getInstance().isResumeOA((orderActionType))
							|| OaNameGroup.getInstance().isReestablishOA((orderActionType))
							|| OaNameGroup.getInstance().isChangeOA(orderActionType))
						provisioningStatusAttr = ProvisioningStatusImplTP.AC;

					product = ApController.getMainItem(orderAction);
					if (provisioningStatusAttr != null)
						product.getMainItem().setAttribute(ApConstants.atrProvisioningStatus,
								provisioningStatusAttr.getCode());

				}
			}
			// Reached on every path that passed validation, including the null status from an
			// empty or "NULL" code.
			orderAction.getPROVISIONING_INFO().setProvisioningStatus(provisioningStatus);

			// Date handling needs a second value and is skipped entirely for orders in RA mode.
			if (arrLength > RefTextValuesIndexes.How2SetProvisioningDate.val
					&& !orderAction.getorder().getOrderModeVal().equals(DynOrderModeTP.RA)) {
				statusValue = refTextValues.get(RefTextValuesIndexes.How2SetProvisioningDate.val);
				// Any second value other than "Status" (case-insensitive) leaves all dates
				// unchanged.
				if (statusValue.compareToIgnoreCase("Status") == 0) {
					ExternalMessage externalMsg = null;
					Date completionDate = null;
					externalMsg = this.getDataObj().getExternalMessage();
					ProductOrderItemResponse productOrderItemResponse = (ProductOrderItemResponse) externalMsg
							.getData();

					// The response must carry a status response; a missing one throws and is
					// reported through the catch below.
					completionDate = productOrderItemResponse.getStatusResponse().getStatusDate();
					product = ApController.getMainItem(orderAction);

					// Under logical dates, the status date is capped at the current logical date,
					// and currentDate is refreshed for the completion date below.
					if (DateTime.getUseLogicalDate()) {
						currentDate = DateTime.getDate();
						if (completionDate != null && completionDate.after(currentDate))
							completionDate = currentDate;
					}
					// Cancelled order actions get their provisioning date cleared instead of set.
					if (orderAction.isCancel() == BooleanValTP._1) {
						product.setProvisioningDateVal(null);
					} else {
						// Without a status date, the later of the service required date and now is
						// used; for example, a required date in the past yields now.
						if (completionDate == null) {
							Date currDate = DateTime.getDate();
							if (orderAction != null) {
								if (orderAction.getServiceRequiredDateVal().before((currDate)))
									completionDate = currDate;
								else
									completionDate = orderAction.getServiceRequiredDateVal();
							}
						}
						product.setProvisioningDateVal(completionDate);
					}
					// Set even for cancelled order actions, and it uses currentDate rather than
					// the status date.
					orderAction.setProvisioningCompletionDateVal(currentDate);
				}
			}
		} catch (Exception e) {
			commit = false;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return commit;
		} finally {
			errCode = IlSession.endTransaction(commit);
			if (errCode != ErrorCode.successCN) {
				_log.error("Can not stop transaction. Class " + getClass().getName());
				// A failed transaction end also turns the result into false.
				commit = false;
			}
		}
		return commit;
	}

}
