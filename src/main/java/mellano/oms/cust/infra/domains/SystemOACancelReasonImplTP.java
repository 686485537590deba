/*
 * Adds one cancel reason constant, code B, looked up through the def inherited from
 * SystemOACancelReasonTP.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.SystemOACancelReasonTP;

public class SystemOACancelReasonImplTP extends SystemOACancelReasonTP {
 
	public static final SystemOACancelReason B = (SystemOACancelReason)def.findByCode("B");
}
