/*
 * Domain of handle resource type codes. Three codes are exposed as typed constants, each resolved
 * once through findByCode when the class initialises.
 */
package mellano.oms.cust.infra;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class HandleResourceTypeTP extends OmsDomain {
	/**
	 * This line must stay above the constants below. Static fields initialise in textual order, so
	 * if it moved down, def would still be null when findByCode runs.
	 */
	public static final HandleResourceTypeTP def = new HandleResourceTypeTP();
	
    public static final HandleResourceType MSISDN = (HandleResourceType) def.findByCode("MSISDN");            
	public static final HandleResourceType IMSI = (HandleResourceType) def.findByCode("IMSI_ATT");            
	public final static HandleResourceType SIM = (HandleResourceType) def.findByCode("SIM_F_TEL");
	
    protected Class getValueClass()
    {
        return HandleResourceType.class;
    }

    public static class HandleResourceType extends EncodedStringType.EncodedString
    {
	    
		private static final long serialVersionUID = 1L;
    }
}
