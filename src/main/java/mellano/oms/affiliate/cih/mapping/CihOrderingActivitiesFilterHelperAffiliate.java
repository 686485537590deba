package mellano.oms.affiliate.cih.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.cih.mapping.CihOrderingActivitiesFilterHelper;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.oem.OmOrder;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.DistributionSDO;
import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;

import java.util.HashMap;
import java.util.Map;

public class CihOrderingActivitiesFilterHelperAffiliate extends CihOrderingActivitiesFilterHelper {

	private static final String CLASS_NAME = "CihOrderingActivitiesFilterHelperAffiliate : ";

	private static Log _log = LogManagerFactory.get().find(CihOrderingActivitiesFilterHelperAffiliate.class);

	/**
	 * updateAdditionalInfoSDO2Activity
	 * 
	 * Update additional info, after we have finished mapping the SDO to an activity object.
	 * 
	 * oacd			- the activity object we are trying to map the data to oaDist - the SDO attributesToSave - here we will
	 * put the values of the deposit charges.
	 */
	@Override
	public void updateAdditionalInfoSDO2Activity(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist,
			Map attributesToSave) {

		// The base mapping runs first, so its attributes are already in attributesToSave when this
		// method returns early for an order action with no deposits.
		super.updateAdditionalInfoSDO2Activity(oacd, oaDist, attributesToSave);

		String functionName = "updateAdditionalInfo";

		NonPricePlanOneTimeCharges[] depositCharges = oaDist.getDepositChargesX9();

		if (depositCharges == null) {
			StringBuilder msg = new StringBuilder(CLASS_NAME).append(functionName).append(
					"No Deposits were found for oa : ").append(oacd.getOrderAction().getorderUnitId());
			_log.info(msg.toString());
			return;
		}

		for (int i = 0; i < depositCharges.length; i++) {
			NonPricePlanOneTimeCharges deposit = depositCharges[i];
			OrderActionID orderActionIDObj = oaDist.getOrderActionHeader().getOrderActionID();
			EntityIDBaseAssist.getOMSMasterId(orderActionIDObj);

			boolean isDepositPaymentDone = deposit.getDistributionChannel().getImmediatePaymentDoneX1();
			_log.debug("CihOrderingActivitiesFilterHelperAffiliate:updateAdditionalInfoSDO2Activity - IS_DEPOSIT_PAY_DONE: " + String.valueOf(isDepositPaymentDone));
			// Every deposit writes the same key, so only the last deposit's immediate-payment flag
			// stays in attributesToSave. Each deposit needs a distribution channel here, because
			// it is dereferenced without a null check.
			attributesToSave.put(OmDYNAtrNameImplTP.IS_DEPOSIT_PAY_DONE.getCode(), isDepositPaymentDone);
		}
	}

	/**
	 * updateAdditionalInfoActivity2SDO
	 * 
	 * We are trying to update the SDO object with some fields just before it is sent out (the impact of making this
	 * update is that we won't have to query the server again to collect this info.
	 * 
	 */
	@Override
	public void updateAdditionalInfoActivity2SDO(DistributePayments activity, DistributionSDO sdo) {
		super.updateAdditionalInfoActivity2SDO(activity, sdo);

		// Going over all the order actions and their deposits.
		HashMap<String, OrderActionChargesDistribution> charges4Distribution = activity.getCharges4Distribution();
		OrderActionDistribution[] oaDistArr = sdo.getOrderActionsDistribution();
		int i = 0;
		// Map values are paired with oaDistArr by position. The SDO array must have at least as
		// many entries as the map, in the same order as values() returns them.
		for (OrderActionChargesDistribution oacd : charges4Distribution.values()) {
			NonPricePlanOneTimeCharges[] depositCharges = oaDistArr[i++].getDepositChargesX9();

			if (depositCharges == null) {
				StringBuilder msg = new StringBuilder(CLASS_NAME).append("No Deposits were found for oa : ").append(
						oacd.getOrderAction().getorderUnitId());
				_log.info(msg.toString());
				// An order action with no deposits is skipped, and the later order actions are
				// still processed.
				continue;
			}

			for (NonPricePlanOneTimeCharges deposit : depositCharges) {
				boolean isDepositImmPaymentDone = false;

				// get the already created and set 'isPaymentDone' property
				// value
				OmOrder order = oacd.getOrderAction().getorder();
				// The flag is read from the order, not from the deposit, so every deposit under
				// this order action gets the same value. The cast requires the order to be an
				// OmOrderImpl.
				DynOrderingAtr isDepositPaymentDone = ((OmOrderImpl) order)
						.getDynAtrByName(OmDYNAtrNameImplTP.IS_DEPOSIT_PAY_DONE);

				// If the attribute is missing, or a deposit has no channel, that deposit's SDO
				// flag keeps whatever value it already had.
				if (null != isDepositPaymentDone) {
					// fetch the deposit payment value from DynOrderingAtr
					isDepositImmPaymentDone = isDepositPaymentDone.getDynAtrValAsBoolean();

					if (null != deposit.getDistributionChannel()) {
						deposit.getDistributionChannel().setImmediatePaymentDoneX1(isDepositImmPaymentDone);

						_log.debug("CihOrderingActivitiesFilterHelperAffiliate.updateAdditionalInfoActivity2SDO --> "
								+ "Value of isDepositImmPaymentDone " + isDepositImmPaymentDone);
					} else {
						_log
								.debug("CihOrderingActivitiesFilterHelperAffiliate.updateAdditionalInfoActivity2SDO --> "
										+ "deposit.getDistributionChannel() is null");
					}
				} else {
					_log.debug("CihOrderingActivitiesFilterHelperAffiliate.updateAdditionalInfoActivity2SDO --> "
							+ "isDepositPaymentDone is null");
				}
			}
		}
	}
}
