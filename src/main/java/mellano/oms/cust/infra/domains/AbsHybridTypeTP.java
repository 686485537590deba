/*
 * Defines the AbsHybridType domain: a singleton type object, its value class and eight constants
 * looked up by short codes. Each Java name stands for the code passed in its initializer; for
 * example, PostPaid for "PP" and Hybrid for "HB".
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AbsHybridType **//
public class AbsHybridTypeTP extends OmsDomain {
  public static final AbsHybridTypeTP def = new AbsHybridTypeTP();

  public static class AbsHybridType extends EncodedStringType.EncodedString { }

  public static final AbsHybridType Hybrid = (AbsHybridType)def.findByCode("HB");
  public static final AbsHybridType PostPaid = (AbsHybridType)def.findByCode("PP");
  public static final AbsHybridType PrePaid = (AbsHybridType)def.findByCode("PR");
  public static final AbsHybridType Fix_Telephony_TFI_Residential = (AbsHybridType)def.findByCode("TF");
  public static final AbsHybridType Fix_Telephony_TFI_Corporate = (AbsHybridType)def.findByCode("TFC");
  
  public static final AbsHybridType GLP_Wireline_Residential = (AbsHybridType)def.findByCode("IFR");
  public static final AbsHybridType GLP_Wireline_Corporate = (AbsHybridType)def.findByCode("IFC");
  public static final AbsHybridType BAFI = (AbsHybridType)def.findByCode("BAFI");  
  protected Class getValueClass()
  {
    return AbsHybridType.class;
  }
}
