/*
 * Extends order-action mapping with resume date, reduce-RC flag, operation identifier and reason
 * code. mapOrderActionData2OrderActionInfo stores the resume date, the reduce-RC flag and the
 * operation identifier on the custom OrderActionInfoImpl. postLoadConfigurationHook later pushes
 * the reduce-RC flag onto the loaded configuration's main node. preLoadConfigurationHook sets
 * quote-on-load and the reason code. All of these cast oaInfo to OrderActionInfoImpl.
 */
package mellano.oms.cust.cih.mapping;

import mellano.oms.api.services.lib.ProductConfigurationContext;
import mellano.oms.cust.npc.LoadConfigurationImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.ocs.lib.OrderActionInfoImpl;
import mellano.oms.infra.Utils;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.phd.cih.mapping.OrderActionMapperPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;

public class OrderActionMapperImpl extends OrderActionMapperPHD {

	/**
	 * @see mellano.oms.phd.cih.mapping.OrderActionMapperPHD
	 *      #mapOrderActionData2OrderActionInfo
	 */
	public void mapOrderActionData2OrderActionInfo(OrderActionData oaData,
			ProductConfigurationContext partialContext, OrderActionInfo oaInfo)
			throws CihBaseException {
		OrderActionInfoImpl oaInfoImpl = (OrderActionInfoImpl) oaInfo;
		OrderActionDetails oaDet = null;
		// The custom fields are copied only when data, its order action info and the target are
		// all present. They are copied before the base mapping runs.
		if (oaData != null && oaData.getOrderActionInfo() != null
				&& null != oaInfoImpl) {
			oaDet = ((OrderActionDetails) oaData.getOrderActionInfo()
					.getOrderActionDetails());
			oaInfoImpl.setResumeDate(oaDet.getResumeDateX9());
			oaInfoImpl.setReduceRC(oaDet.isReduceRCX9());

		}
		// The base mapping is skipped when either the target or the partial context is null. The
		// custom fields set above are kept.
		if (null != oaInfo && null != partialContext) {
			super.mapOrderActionData2OrderActionInfo(oaData, partialContext,
					oaInfo);
		}
		if (null != oaDet) {
			String operationIdentifier = oaDet.getOperationIdentifierX9();
			// Applied after the base mapping, and only when present, so a null identifier leaves
			// the existing value on oaInfo.
			if (null != operationIdentifier) {
				((OrderActionInfoImpl) oaInfo)
						.setOperationIdentifier(operationIdentifier);
			}
		}

	}

	/**
	 * @see mellano.oms.phd.cih.mapping.OrderActionMapperPHD
	 *      #postLoadConfigurationHook
	 */
	protected void postLoadConfigurationHook(
			LoadConfiguration loadConfiguration,
			ProductConfigurationContext partialContext, OrderActionInfo oaInfo) {
		// Carries the reduce-RC flag held on the OrderActionInfoImpl onto the main node. The node
		// must be an NPCMainNodeImpl.
		super.postLoadConfigurationHook(loadConfiguration, partialContext,
				oaInfo);
		((NPCMainNodeImpl) loadConfiguration.getMainNode())
				.setReduceRC(((OrderActionInfoImpl) oaInfo).isReduceRC());
	}

	/**
	 * Sets the quote on load flag and the reason code of the first order action reason.
	 */
	protected void preLoadConfigurationHook(
			LoadConfiguration loadConfiguration,
			ProductConfigurationContext partialContext, OrderActionInfo oaInfo) {
		super.preLoadConfigurationHook(loadConfiguration, partialContext,
				oaInfo);

		// partialContext is dereferenced without a check, so it must be non-null here.
		loadConfiguration.setQuoteOnLoad(partialContext.isQuotationRequired());
		// Only the first reason in the list supplies the code. The element must be an
		// OrderActionOperation.
		if (Utils.isNotEmpty(oaInfo.getOrderActionReasonList())) {
			((LoadConfigurationImpl) loadConfiguration)
					.setmReasonCode((((OrderActionOperation) oaInfo
							.getOrderActionReasonList().get(0)).getReason()
							.getReason().getValueAsString()));
		}
	}
}
