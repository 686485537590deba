/*
 * Defines PPV order type codes as an encoded-string domain. A shared instance, def, is created
 * first, and the OR and CA constants are looked up from it by code when the class loads.
 */
package mellano.oms.cust.ppv.domain;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PPVOrderTypeTP extends OmsDomain
{
	// -----------------------------------------------------------
	// Attributes
	// -----------------------------------------------------------
	public static final PPVOrderTypeTP def = new PPVOrderTypeTP();
	

	// -----------------------------------------------------------
	// Static references
	// -----------------------------------------------------------
	public static final PPVOrderType OR = (PPVOrderType)def.findByCode("OR");
	/**
	 * Static fields initialize in textual order, so def must stay above these lookups or they
	 * would run against a null instance.
	 */
	public static final PPVOrderType CA = (PPVOrderType)def.findByCode("CA");
	



	// -----------------------------------------------------------
	// Methods
	// -----------------------------------------------------------
	protected Class getValueClass () {
		return PPVOrderType.class;
	}

    
    public static class PPVOrderType extends EncodedStringType.EncodedString {
    }
}
