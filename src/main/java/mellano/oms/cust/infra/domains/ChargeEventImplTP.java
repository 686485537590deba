/*
 * Adds a CB constant to the charge-event domain, looked up through the inherited def.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.ChargeEventTP;

public class ChargeEventImplTP extends ChargeEventTP{

	public static final ChargeEventTP.ChargeEvent CB = (ChargeEventTP.ChargeEvent) def.findByCode("CB");
}
