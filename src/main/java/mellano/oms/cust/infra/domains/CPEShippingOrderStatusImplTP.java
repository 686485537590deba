/*
 * Defines a domain of four shipping-order status values, each fetched by code from the shared def
 * instance and exposed as an AbsCPEShippingOrderStatus constant.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class CPEShippingOrderStatusImplTP extends OmsDomain
{

	public static class AbsCPEShippingOrderStatus extends EncodedStringType.EncodedString
	{
	}

	/**
	 * Declared before the constants because each of them calls findByCode on it while the class
	 * initializes.
	 */
	public static final CPEShippingOrderStatusImplTP def = new CPEShippingOrderStatusImplTP();

	public static final AbsCPEShippingOrderStatus Open = (AbsCPEShippingOrderStatus) def.findByCode("Open");

	public static final AbsCPEShippingOrderStatus Locked = (AbsCPEShippingOrderStatus) def.findByCode("Locked");

	public static final AbsCPEShippingOrderStatus Missing = (AbsCPEShippingOrderStatus) def.findByCode("Missing");
	public static final AbsCPEShippingOrderStatus E = (AbsCPEShippingOrderStatus) def.findByCode("E");

	/**
	 * Returns the nested type, matching the cast applied to every constant above.
	 */
	protected Class getValueClass()
	{
		return AbsCPEShippingOrderStatus.class;
	}
}
