/*
 * Defines the AbsFCEResponseStatus domain with a singleton type object, its value class and three
 * constants looked up by code; getTypeName reports the fixed domain name.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AbsFCEResponseStatus **
public class AbsFCEResponseStatusTP extends OmsDomain {
  public static final AbsFCEResponseStatusTP def = new AbsFCEResponseStatusTP();

  public static class AbsFCEResponseStatus extends EncodedStringType.EncodedString { }

  public static final AbsFCEResponseStatus Approved = (AbsFCEResponseStatus)def.findByCode("Approved");
  public static final AbsFCEResponseStatus Rejected = (AbsFCEResponseStatus)def.findByCode("Rejected");
  /**
   * The code contains a space, so the Java name differs from the string it is found by.
   */
  public static final AbsFCEResponseStatus Approved_Conditional = (AbsFCEResponseStatus)def.findByCode("Approved Conditional");

  protected Class getValueClass()
  {
    return AbsFCEResponseStatus.class;
  }
      protected String getTypeName()
      {
            return "AbsFCEResponseStatus";
      }
}
