/*
 * Builds the header of a cease request and overwrites its order id with the order action's id.
 * When ActivityServicesImpl reports a migration to prepaid with a preactivated SIM, an "A" is
 * appended, so id "123" becomes "123A". With no order action, the header built by the base class
 * is returned unchanged.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.HeaderType;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.aamintegration.builder.CeaseRequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;

public class CeaseRequestBuilderImpl extends CeaseRequestBuilder {

    public CeaseRequestBuilderImpl(RequestBuilderContext context) {
	super(context);
    }

    @Override
    protected HeaderType buildHeader() {
	HeaderType header = super.buildHeader();
	OmOrderAction orderAction = context.getOrderAction();
	if (orderAction != null) {
	    if (ActivityServicesImpl.getInst()
		    .isMigrationToPreWithPreactivatedSIM(orderAction)) {
		StringBuilder orderId = new StringBuilder(
			orderAction.getId());
		orderId.append("A");
		header.setOrderId(orderId.toString());
	    } else {
		header.setOrderId(orderAction.getId());
	    }
	}
	return header;
    }

}
