/*
 * Holds a case-status domain with two values, Open and Closed, resolved through the shared def
 * instance by the single-letter codes "O" and "C".
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class CaseStatusTP extends OmsDomain {
	public static final CaseStatusTP def = new CaseStatusTP();
	protected Class getValueClass() {
		return CaseStatus.class;
	}

	public static class CaseStatus extends EncodedStringType.EncodedString {
	};

	public static final CaseStatus Open = (CaseStatus) def.findByCode("O");

	public static final CaseStatus Closed = (CaseStatus) def.findByCode("C");
}
