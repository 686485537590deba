/*
 * Defines PPV event status codes as an encoded-string domain. A shared instance, def, is created
 * first, and the SC and CA constants are looked up from it by code when the class loads.
 */
package mellano.oms.cust.ppv.domain;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PPVEventStatusTP extends OmsDomain
{
	// -----------------------------------------------------------
	// Attributes
	// -----------------------------------------------------------
	public static final PPVEventStatusTP def = new PPVEventStatusTP();
	

	// -----------------------------------------------------------
	// Static references
	// -----------------------------------------------------------
	public static final PPVEventStatus SC = (PPVEventStatus)def.findByCode("SC");
	/**
	 * def is declared above these lookups so that it already exists when they run during static
	 * initialization.
	 */
	public static final PPVEventStatus CA = (PPVEventStatus)def.findByCode("CA");
	



	// -----------------------------------------------------------
	// Methods
	// -----------------------------------------------------------
	protected Class getValueClass () {
		return PPVEventStatus.class;
	}

    
    public static class PPVEventStatus extends EncodedStringType.EncodedString {
    }
}
