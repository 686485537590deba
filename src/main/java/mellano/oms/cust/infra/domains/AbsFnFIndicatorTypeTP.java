/*
 * Defines the AbsFnFIndicatorType domain with its singleton type object and value class; no named
 * constants are declared, so no value has a field of its own here.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AbsFnFIndicatorType **//
public class AbsFnFIndicatorTypeTP extends OmsDomain {
  public static final AbsFnFIndicatorTypeTP def = new AbsFnFIndicatorTypeTP();

  public static class AbsFnFIndicatorType extends EncodedStringType.EncodedString { }


  protected Class getValueClass()
  {
    return AbsFnFIndicatorType.class;
  }

}
