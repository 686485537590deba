/*
 * Defines the ActivityType domain with a singleton type object, its value class and a single
 * constant, RE.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for ActivityType **//
public class ActivityTypeImplTP extends OmsDomain {
  public static final ActivityTypeImplTP def = new ActivityTypeImplTP();

  public static class ActivityType extends EncodedStringType.EncodedString { }

  /**
   * Uses the same code, "RE", as ActivityNameForConstraintsTP.RE in this package.
   */
  public static final ActivityType RE = (ActivityType)def.findByCode("RE");

  protected Class getValueClass()
  {
    return ActivityType.class;
  }

}
