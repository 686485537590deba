/*
 * Adds thirteen sales channel constants to the inherited domain, each looked up through the
 * superclass's def; eleven of them use their field name as the code.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.SalesChannelTP;

public class SalesChannelImplTP extends SalesChannelTP {

	//attribute values
	public static final SalesChannel RA = (SalesChannel) def.findByCode("RA");
	public static final SalesChannel RI = (SalesChannel) def.findByCode("RI");
	public static final SalesChannel MS = (SalesChannel) def.findByCode("MS");
	public static final SalesChannel DL = (SalesChannel) def.findByCode("DL");
	public static final SalesChannel AS = (SalesChannel) def.findByCode("AS");
	public static final SalesChannel SU = (SalesChannel) def.findByCode("SU");
	public static final SalesChannel CA = (SalesChannel) def.findByCode("CA");
	public static final SalesChannel SS = (SalesChannel) def.findByCode("SS");
	public static final SalesChannel CVC = (SalesChannel) def.findByCode("CVC");
	public static final SalesChannel CAC = (SalesChannel) def.findByCode("CAC");
	public static final SalesChannel WAP = (SalesChannel) def.findByCode("WAP");
        /**
         * Field IVR is looked up with code "IV", not its own name.
         */
        public static final SalesChannel IVR = (SalesChannel) def.findByCode("IV");
	/**
	 * Likewise, DAC uses the single-letter code "D".
	 */
	public static final SalesChannel DAC = (SalesChannel) def.findByCode("D");

}
