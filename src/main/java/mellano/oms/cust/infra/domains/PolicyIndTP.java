/*
 * Defines the policy indicator code set with a singleton domain instance and three constants
 * looked up from it by code.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PolicyIndTP extends OmsDomain {

	public static class PolicyInd extends EncodedStringType.EncodedString {
	}

	/**
	 * Must precede the constants; the first, _30days, takes an underscore because a Java name
	 * cannot start with a digit, while its code is "30days".
	 */
	public static final PolicyIndTP def = new PolicyIndTP();

	//attribute values
	public static final PolicyInd _30days = (PolicyInd) def.findByCode("30days");
	public static final PolicyInd Downgrade = (PolicyInd) def.findByCode("Downgrade");
	public static final PolicyInd None = (PolicyInd) def.findByCode("None");

	protected Class getValueClass() {
		return PolicyInd.class;
	}
}
