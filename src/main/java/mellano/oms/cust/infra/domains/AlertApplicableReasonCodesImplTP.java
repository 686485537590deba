/*
 * Defines the AlertApplicableReasonCodes domain: a singleton type object created first, its value
 * class, and two constants, SU and CS, each looked up by a code of the same text.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class AlertApplicableReasonCodesImplTP extends OmsDomain {
	  public static final AlertApplicableReasonCodesImplTP def = new AlertApplicableReasonCodesImplTP();
	  public static class AlertApplicableReasonCodes extends EncodedStringType.EncodedString 
	  {
	  }

	  public static final AlertApplicableReasonCodes SU = (AlertApplicableReasonCodes)def.findByCode("SU");
	  public static final AlertApplicableReasonCodes CS = (AlertApplicableReasonCodes)def.findByCode("CS");
	 
	  
	  
	  /**
	   * Returns the class that the constants above are cast to.
	   */
	  protected Class getValueClass()
	  {
	    return AlertApplicableReasonCodes.class;
	  }
}
