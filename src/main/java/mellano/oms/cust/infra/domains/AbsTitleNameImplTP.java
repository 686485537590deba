/*
 * Defines the AbsTitleName domain with a singleton type object, its value class and three
 * constants, Mr, Mrs and Srs, each looked up by a code of the same text.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AbsTitleName **//
public class AbsTitleNameImplTP extends OmsDomain {
  public static final AbsTitleNameImplTP def = new AbsTitleNameImplTP();

  public static class AbsTitleName extends EncodedStringType.EncodedString { }

  public static final AbsTitleName Mr = (AbsTitleName)def.findByCode("Mr");
  public static final AbsTitleName Mrs = (AbsTitleName)def.findByCode("Mrs");
  public static final AbsTitleName Srs = (AbsTitleName)def.findByCode("Srs");

  protected Class getValueClass()
  {
    return AbsTitleName.class;
  }
      /**
       * Returns the fixed domain name AbsTitleName, which matches the simple name of the value
       * class.
       */
      protected String getTypeName()
      {
            return "AbsTitleName";
      }
}
