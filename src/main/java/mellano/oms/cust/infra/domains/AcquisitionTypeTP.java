/*
 * Defines the AcquisitionType domain through a value class named AcquisitionTypeRog, a singleton
 * type object and eight constants. The first five use two-letter codes that match their names.
 * LEASING, PRIVATE_OWN and PURCHASE map to the codes LSG, OWN and PUR.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AcquisitionType **//
public class AcquisitionTypeTP extends OmsDomain {
  public static final AcquisitionTypeTP def = new AcquisitionTypeTP();
  public static class AcquisitionTypeRog extends EncodedStringType.EncodedString {
  }
  
  
  public static final AcquisitionTypeRog RE = (AcquisitionTypeRog)def.findByCode("RE");
  public static final AcquisitionTypeRog PN = (AcquisitionTypeRog)def.findByCode("PN");
  public static final AcquisitionTypeRog PO = (AcquisitionTypeRog)def.findByCode("PO");
  public static final AcquisitionTypeRog PT = (AcquisitionTypeRog)def.findByCode("PT");
  public static final AcquisitionTypeRog PF = (AcquisitionTypeRog)def.findByCode("PF");
  /**
   * From here on the Java names no longer match the codes they are found by.
   */
  public static final AcquisitionTypeRog LEASING = (AcquisitionTypeRog)def.findByCode("LSG");
  public static final AcquisitionTypeRog PRIVATE_OWN = (AcquisitionTypeRog)def.findByCode("OWN");
  public static final AcquisitionTypeRog PURCHASE = (AcquisitionTypeRog)def.findByCode("PUR");
  
  protected Class getValueClass()
  {
    return AcquisitionTypeRog.class;
  }
  
  /**
   * Reports AcquisitionType as the domain name, not the value class name AcquisitionTypeRog.
   */
  protected String getTypeName()
  {
        return "AcquisitionType";
  }
}
