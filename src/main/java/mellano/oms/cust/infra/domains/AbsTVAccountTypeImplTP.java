/*
 * Defines the AbsTVAccountType domain, whose type class is AbsTVAccountTypeImplTP: a singleton
 * type object, its value class and the constants Prime and Dependant, each found by a code equal
 * to its name.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for TVAccountType **//
public class AbsTVAccountTypeImplTP extends OmsDomain {
  /**
   * Created before the two constants that call findByCode on it.
   */
  public static final AbsTVAccountTypeImplTP def = new AbsTVAccountTypeImplTP();

  public static class AbsTVAccountType extends EncodedStringType.EncodedString { }

  public static final AbsTVAccountType Prime = (AbsTVAccountType)def.findByCode("Prime");
  public static final AbsTVAccountType Dependant = (AbsTVAccountType)def.findByCode("Dependant");

  protected Class getValueClass()
  {
    return AbsTVAccountType.class;
  }

}
