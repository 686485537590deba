/*
 * Defines the port-in reason code set as its own OmsDomain, not an extension of a base domain,
 * with a singleton instance and four constants, codes VP1 to VP4, looked up from it.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PortInReasonImplTP extends OmsDomain {

  public static class PortInReason extends EncodedStringType.EncodedString {}

  /**
   * Initialized before the four constants because each calls findByCode on it during static
   * initialization.
   */
  public static final PortInReasonImplTP def = new PortInReasonImplTP();

  //attribute values---------------------------------------------------------
  public static final PortInReason VP1 = (PortInReason) def.findByCode("VP1");
  public static final PortInReason VP2 = (PortInReason) def.findByCode("VP2");
  public static final PortInReason VP3 = (PortInReason) def.findByCode("VP3");
  public static final PortInReason VP4 = (PortInReason) def.findByCode("VP4");

  protected Class getValueClass() {
    return PortInReason.class;
  }

}
