/*
 * Defines a domain of MassPopulationUpdate values with three constants: INITIAL, HANDLED and
 * REJECTED. They are resolved through the shared def by the codes "Initial", "Handled" and
 * "Rejected", which differ from the constant names only in letter case.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class MassPopulationUpdateTP extends OmsDomain {
	public static final MassPopulationUpdateTP def = new MassPopulationUpdateTP();
	protected Class getValueClass() {
		return MassPopulationUpdate.class;
	}
	
	public static class MassPopulationUpdate extends EncodedStringType.EncodedString {
	};

	public static final MassPopulationUpdate INITIAL = (MassPopulationUpdate) def.findByCode("Initial");
	
	public static final MassPopulationUpdate HANDLED = (MassPopulationUpdate) def.findByCode("Handled");
	
	public static final MassPopulationUpdate REJECTED = (MassPopulationUpdate) def.findByCode("Rejected");
}
