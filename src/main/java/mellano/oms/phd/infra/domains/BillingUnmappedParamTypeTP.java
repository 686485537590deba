/*
 * Defines a domain of five billing parameter types, each a constant resolved by its two-letter
 * code through this class's own def instance when the class loads. getValueClass ties the values
 * to the nested BillingUnmappedParamType type, which the casts on the constants depend on.
 */
package mellano.oms.phd.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class BillingUnmappedParamTypeTP extends OmsDomain
{
	/**
	 * Declared before the constants because they call findByCode on it during static
	 * initialization; if it were moved below them, def would still be null when they run.
	 */
	public final static BillingUnmappedParamTypeTP def = new BillingUnmappedParamTypeTP();

	public final static BillingUnmappedParamType CG = (BillingUnmappedParamType) def.findByCode("CG");
	public final static BillingUnmappedParamType RN = (BillingUnmappedParamType) def.findByCode("RN");
	public final static BillingUnmappedParamType CS = (BillingUnmappedParamType) def.findByCode("CS");
	public final static BillingUnmappedParamType IC = (BillingUnmappedParamType) def.findByCode("IC");
	public final static BillingUnmappedParamType FF = (BillingUnmappedParamType) def.findByCode("FF");

	protected Class getValueClass()
	{
		return BillingUnmappedParamType.class;
	}

	public static class BillingUnmappedParamType extends EncodedStringType.EncodedString {}
}
