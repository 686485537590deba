/*
 * Defines the port-out status code set: a singleton domain instance and three constants fetched
 * from it by code, each cast to the nested PortOutStatus type.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PortOutStatusTP extends OmsDomain {
	public static class PortOutStatus extends EncodedStringType.EncodedString {
	}

	/**
	 * Has to precede the constants, which call findByCode on it as the class initializes.
	 */
	public static final PortOutStatusTP def = new PortOutStatusTP();

  //attribute values
	public static final PortOutStatus REJ = (PortOutStatus) def.findByCode("REJ");//REJECT
  public static final PortOutStatus APR = (PortOutStatus) def.findByCode("APR");//APPROVED
  public static final PortOutStatus REQ = (PortOutStatus) def.findByCode("REQ");//REQUESTED

	protected Class getValueClass() {
		return PortOutStatus.class;
	}
}
