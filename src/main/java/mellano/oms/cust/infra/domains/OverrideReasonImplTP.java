/*
 * Extends the override reason domain with one constant, looked up by code "IP" through the
 * inherited def.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.OverrideReasonTP;

public class OverrideReasonImplTP extends OverrideReasonTP  {

	public static final OverrideReason ImmediatelyPayment = (OverrideReason) def.findByCode("IP");

}
