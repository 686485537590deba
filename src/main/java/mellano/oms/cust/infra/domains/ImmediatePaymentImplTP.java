/*
 * Defines a three-value domain of ImmediatePaymentRequired values: YES, NO and NEVER. Each is
 * fetched through the shared def by its mixed-case code "Yes", "No" or "Never". def is declared
 * first so it is set before these lookups run.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class ImmediatePaymentImplTP extends OmsDomain {
	public static final ImmediatePaymentImplTP def = new ImmediatePaymentImplTP();
	protected Class getValueClass() {
		return ImmediatePaymentRequired.class;
	}
	
	public static class ImmediatePaymentRequired extends EncodedStringType.EncodedString {
	};
	
	public static final ImmediatePaymentRequired YES = (ImmediatePaymentRequired)def.findByCode("Yes");
	public static final ImmediatePaymentRequired NO = (ImmediatePaymentRequired) def.findByCode("No");
	public static final ImmediatePaymentRequired NEVER = (ImmediatePaymentRequired) def.findByCode("Never");

}
