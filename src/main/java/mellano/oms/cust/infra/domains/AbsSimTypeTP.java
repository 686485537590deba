/*
 * Defines the Abs_SIMType domain with a singleton type object, its value class and two constants;
 * MicroSIM is found by the code "Micro SIM", which contains a space.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for Abs_SIMType **//
public class AbsSimTypeTP extends OmsDomain {
  public static final AbsSimTypeTP def = new AbsSimTypeTP();

  public static class Abs_SIMType extends EncodedStringType.EncodedString 
  { 
        /**
         * Fixed serialization version for the value class.
         */
        private static final long serialVersionUID = 1L;
  }

  public static final Abs_SIMType MicroSIM = (Abs_SIMType)def.findByCode("Micro SIM");
  public static final Abs_SIMType SIM = (Abs_SIMType)def.findByCode("SIM");

  protected Class getValueClass()
  {
    return Abs_SIMType.class;
  }
}
