/*
 * Defines a two-value case-handling status domain whose constant names differ from their codes.
 * SUCCESS is looked up as "PASS" and ERROR as "PART", both through the shared def instance.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class HandleCaseStatusTP extends OmsDomain {
	public static final HandleCaseStatusTP def = new HandleCaseStatusTP();

	public static class HandleCaseStatus extends EncodedStringType.EncodedString {
	};

	public static final HandleCaseStatus SUCCESS = (HandleCaseStatus) def.findByCode("PASS");

	public static final HandleCaseStatus ERROR = (HandleCaseStatus) def.findByCode("PART");

	protected Class getValueClass() {
		return HandleCaseStatus.class;
	}

}
