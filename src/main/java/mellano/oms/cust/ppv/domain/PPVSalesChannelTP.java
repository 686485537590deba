/*
 * Defines PPV sales channel codes as an encoded-string domain. A shared instance, def, is created
 * first, and the CC and IM constants are looked up from it by code when the class loads.
 */
package mellano.oms.cust.ppv.domain;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PPVSalesChannelTP extends OmsDomain
{
	// -----------------------------------------------------------
	// Attributes
	// -----------------------------------------------------------
	public static final PPVSalesChannelTP def = new PPVSalesChannelTP();
	

	// -----------------------------------------------------------
	// Static references
	// -----------------------------------------------------------
	public static final PPVSalesChannel CC = (PPVSalesChannel)def.findByCode("CC");
	/**
	 * def is declared above these lookups so that it already exists when they run during static
	 * initialization.
	 */
	public static final PPVSalesChannel IM = (PPVSalesChannel)def.findByCode("IM");
	



	// -----------------------------------------------------------
	// Methods
	// -----------------------------------------------------------
	protected Class getValueClass () {
		// The value class of this domain, which is the type the constants above are cast to.
		return PPVSalesChannel.class;
	}

    
    public static class PPVSalesChannel extends EncodedStringType.EncodedString {
    }
}
