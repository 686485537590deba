/*
 * Builds cease requests: every service and every property is marked REMOVED whatever the diff
 * says, and the header is built here instead of being inherited. The header's order id is the
 * order action id, with "A" appended when the order action is a migration to prepaid with a
 * preactivated SIM, and "NA" when there is no order action.
 */
package mellano.oms.phd.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.HeaderType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.config.ServiceConfiguration;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CeaseRequestBuilder extends RequestBuilder {
	public static final String orderIDPrefixForAdditionalRequestCN = "A";

	public CeaseRequestBuilder(RequestBuilderContext context) {
		super(context);
	}

	@Override
	protected ChangeType getServiceChangeType(ItemDiff itemDiff, ServiceConfiguration svcConfig, ServiceType service) {
		return ChangeType.REMOVED;
	}

	@Override
	protected ChangeType getPropertyChangeType(ItemDiff itemDiff, String attrName) {
		return ChangeType.REMOVED;
	}

	/**
	 * Provides custom header for CEASE OA
	 */
	@Override
	protected HeaderType buildHeader() {
		HeaderType header = new HeaderType();
		OmOrderAction orderAction = context.getOrderAction();
		if(orderAction != null) {
			if (ActivityServicesImpl.getInst().isMigrationToPreWithPreactivatedSIM(orderAction)) {
				StringBuilder orderId = new StringBuilder(orderAction.getId());
				// For an order action id X the order id becomes X followed by "A", so this extra
				// request carries an id distinct from the plain X.
				orderId.append(orderIDPrefixForAdditionalRequestCN);
				header.setOrderId(orderId.toString());
			} else {
				header.setOrderId(orderAction.getId());
			}
		} else {
			header.setOrderId("NA");
		}

		header.setApplicationCode("OMS");
		header.setPriority((byte) 40);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date today = DateTime.getDate();
		// Pattern yyyyMMddHHmmss gives fourteen digits from year to second; ".0" is then appended
		// as a literal tenth-of-second field.
		header.setTimeStamp(formatter.format(new Timestamp(today.getTime())) + ".0");

		return header;
	}
}
