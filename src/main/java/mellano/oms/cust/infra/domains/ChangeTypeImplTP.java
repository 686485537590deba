/*
 * Extends the base change-type domain with constants for the codes "UE", "RR" and "SE". Each is
 * resolved through the def inherited from ChangeTypeTP and typed as a ChangeType.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.ChangeTypeTP;

public class ChangeTypeImplTP extends ChangeTypeTP {
	public static final ChangeTypeTP.ChangeType UE = (ChangeTypeTP.ChangeType) def.findByCode("UE");

	public static final ChangeTypeTP.ChangeType RR = (ChangeTypeTP.ChangeType) def.findByCode("RR");

	public static final ChangeTypeTP.ChangeType SE = (ChangeTypeTP.ChangeType) def.findByCode("SE");
	
}
