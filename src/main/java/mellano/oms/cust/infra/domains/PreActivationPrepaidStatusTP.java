/*
 * Defines the pre-activation prepaid status code set as an OmsDomain with one shared instance and
 * five constants fetched from it by three-letter codes, typed as the nested
 * PreActivationPrepaidStatus class returned by getValueClass.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PreActivationPrepaidStatusTP extends OmsDomain {

  public static class PreActivationPrepaidStatus extends EncodedStringType.EncodedString {}

  /**
   * The constants below call findByCode on this during static initialization, so it must be
   * declared first.
   */
  public static final PreActivationPrepaidStatusTP def = new PreActivationPrepaidStatusTP();
  //attribute values---------------------------------------------------------------------
  public static final PreActivationPrepaidStatus PEN = (PreActivationPrepaidStatus)def.findByCode("PEN");
  public static final PreActivationPrepaidStatus PRA = (PreActivationPrepaidStatus)def.findByCode("PRA");
  public static final PreActivationPrepaidStatus INP = (PreActivationPrepaidStatus)def.findByCode("INP");
  public static final PreActivationPrepaidStatus PUR = (PreActivationPrepaidStatus)def.findByCode("PUR");
  public static final PreActivationPrepaidStatus CEA = (PreActivationPrepaidStatus)def.findByCode("CEA");
   
  /**
   * The constants' casts expect values of this class.
   */
  protected Class getValueClass() {
    return PreActivationPrepaidStatus.class;
  }

}
