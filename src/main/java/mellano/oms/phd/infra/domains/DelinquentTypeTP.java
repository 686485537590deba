/*
 * Defines a three-value delinquency domain, NONE, PART and FULL, with its own def instance and
 * value class; each code equals its field name.
 */
package mellano.oms.phd.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class DelinquentTypeTP extends OmsDomain
{
	/**
	 * Placed first so it is set before the three lookups below run in static initialization order.
	 */
	public final static DelinquentTypeTP def = new DelinquentTypeTP();
	public final static DelinquentType NONE = (DelinquentType) def.findByCode("NONE");
	public final static DelinquentType PART = (DelinquentType) def.findByCode("PART");
	public final static DelinquentType FULL = (DelinquentType) def.findByCode("FULL");
	protected Class getValueClass()
	{
		return DelinquentType.class;
	}
	public static class DelinquentType extends EncodedStringType.EncodedString {}
}
