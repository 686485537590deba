/*
 * Defines a two-value code set as an OmsDomain: SpeedBoost with code SB and SpeedPreview with code
 * SP, both fetched from a singleton instance and cast to the nested AbsSpeedBoostPreviewType.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class SpeedBoostPreviewTypeImplTP extends OmsDomain  {

  public static class AbsSpeedBoostPreviewType extends EncodedStringType.EncodedString {}

  /**
   * Declared before the two constants, which call findByCode on it during static initialization.
   */
  public static final SpeedBoostPreviewTypeImplTP def = new SpeedBoostPreviewTypeImplTP();

  //attribute values
  public static final AbsSpeedBoostPreviewType SpeedBoost = (AbsSpeedBoostPreviewType)def.findByCode("SB");
  public static final AbsSpeedBoostPreviewType SpeedPreview = (AbsSpeedBoostPreviewType)def.findByCode("SP");

  protected Class getValueClass() {
    return AbsSpeedBoostPreviewType.class;
  }

}
