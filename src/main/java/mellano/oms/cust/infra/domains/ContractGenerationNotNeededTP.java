/*
 * Defines a domain of ContractGenerationNotNeededType values with one named constant, RA, fetched
 * by code through the shared def instance. def is declared before RA so that it exists when the
 * lookup runs.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class ContractGenerationNotNeededTP extends OmsDomain {
	public static final ContractGenerationNotNeededTP def = new ContractGenerationNotNeededTP();
	protected Class getValueClass() {
		return ContractGenerationNotNeededType.class;
	}
	
	public static class ContractGenerationNotNeededType extends EncodedStringType.EncodedString {
	};

	public static final ContractGenerationNotNeededType RA = (ContractGenerationNotNeededType) def.findByCode("RA");
	
}
