/*
 * Defines the AbsHuntingIndicator domain: a singleton type object, its value class and two
 * constants, Pilot and Member, each found by a code of the same text.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AbsHuntingIndicator **//
public class AbsHuntingIndicatorTP extends OmsDomain {
  /**
   * Must stay above the constants, since static fields initialize in textual order.
   */
  public static final AbsHuntingIndicatorTP def = new AbsHuntingIndicatorTP();

  public static class AbsHuntingIndicator extends EncodedStringType.EncodedString { }

  public static final AbsHuntingIndicator Pilot = (AbsHuntingIndicator)def.findByCode("Pilot");
  public static final AbsHuntingIndicator Member = (AbsHuntingIndicator)def.findByCode("Member");

  protected Class getValueClass()
  {
    return AbsHuntingIndicator.class;
  }

}
