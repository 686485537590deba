/*
 * Maps a billing arrangement header lookup in both directions. The consumer's integer id is
 * wrapped into the request input, and the service output is copied back onto the consumer.
 */
package mellano.oms.cust.aif.mapping;

import mellano.csm3g.datatypes.BillingArrangementIdInfo;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.BillingArrangementHeaderConsumer;

import com.mellano.services.cust.CMServicesDomain.ICMServicesGetBillingArrangementHeaderInputs;
import com.mellano.services.cust.CMServicesDomain.ICMServicesGetBillingArrangementHeaderResults;

public final class AifCMFilter implements ValueMapFilter {

	private AifCMFilter() {
		// prevent instantiation
	}

	public static void billingArrangementIn(
			BillingArrangementHeaderConsumer consumer,
			ICMServicesGetBillingArrangementHeaderInputs input) {
		BillingArrangementIdInfo info = new BillingArrangementIdInfo();
		int billingArrangeId = consumer.getBillArrangementID();
		info.setBillingArrangementId(billingArrangeId);
		input.setInput(info);
	}

	public static void billingArrangementOut(
			ICMServicesGetBillingArrangementHeaderResults output,
			BillingArrangementHeaderConsumer consumer) {
		// A null result leaves the consumer's existing output untouched instead of clearing it.
		if (output == null) {
			return;
		}
		consumer.setIOutput(output.getOutput());
	}


}
