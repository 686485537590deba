package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

/**
 * This is the domain class for the business type enum
 */
public class AbsBusinessTypeTP extends OmsDomain {

  /**
   * Return the value class of this enum
   */
  protected Class getValueClass() {
    // The constants below cast findByCode results to this type, so keep the two in step. They must
    // also stay declared after def, because static fields initialise in textual order.
    return AbsBusinessType.class;
  }

  /**
   * This is the definition holding all possible values for this enumeration
   */
  public static final AbsBusinessTypeTP def = new AbsBusinessTypeTP();

  /**
   * This inner class is the value type of this enumeration
   */
  public static class AbsBusinessType extends EncodedStringType.EncodedString {
  }

  /**
   * Business type with code <code>PL</code>
   */
  public static final AbsBusinessType PLAN_WITH_LDI = (AbsBusinessType)def.findByCode("PL");

  /**
   * Business type with code <code>P</code>
   */
  public static final AbsBusinessType PLAN = (AbsBusinessType)def.findByCode("P");

}
