/*
 * Defines a closure-notification status domain with SUCCESS and ERROR constants looked up by
 * identical codes. Its shared instance is named DEF in upper case and must stay declared before
 * the two constants that use it.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class NotifyCaseClosureStatusTP extends OmsDomain {
	public static final NotifyCaseClosureStatusTP DEF = new NotifyCaseClosureStatusTP();
	
	protected Class getValueClass() {
		return NotifyCaseClosureStatus.class;
	}

	public static class NotifyCaseClosureStatus extends EncodedStringType.EncodedString {};

	
	public static final NotifyCaseClosureStatus SUCCESS = (NotifyCaseClosureStatus)DEF.findByCode("SUCCESS");
	public static final NotifyCaseClosureStatus ERROR = (NotifyCaseClosureStatus)DEF.findByCode("ERROR");
	

}
