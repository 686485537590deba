package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

/**
 * This is the domain class for the equipment classification enum
 */
public class AbsEquipmentClassificationTP extends OmsDomain {

  /**
   * Return the value class of this enum
   */
  protected Class getValueClass() {
    // This is the value class of this enumeration. Any constant looked up through def must be
    // declared after def, because static fields initialise in textual order.
    return AbsEquipmentClassification.class;
  }

  /**
   * This is the definition holding all possible values for this enumeration
   */
  public static final AbsEquipmentClassificationTP def = new AbsEquipmentClassificationTP();

  /**
   * This inner class is the value type of this enumeration
   */
  public static class AbsEquipmentClassification extends EncodedStringType.EncodedString {}
}
