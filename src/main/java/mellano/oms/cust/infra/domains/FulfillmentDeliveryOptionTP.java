/*
 * Defines the delivery-option domain with two constants resolved by one-letter codes through def:
 * Store uses "S" and Courier uses "D". For Courier, the code letter does not follow the constant
 * name.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class FulfillmentDeliveryOptionTP extends OmsDomain {
	public static final FulfillmentDeliveryOptionTP def = new FulfillmentDeliveryOptionTP();
	protected Class getValueClass() {
		return FulfillmentDeliveryOption.class;
	}
	
	public static class FulfillmentDeliveryOption extends EncodedStringType.EncodedString {
	};

	public static final FulfillmentDeliveryOption Store = (FulfillmentDeliveryOption) def.findByCode("S");
	
	public static final FulfillmentDeliveryOption  Courier= (FulfillmentDeliveryOption) def.findByCode("D");
}
