/*
 * Defines the port-in validation type domain with two constants, Physical for code 0 and Digital
 * for code 1, both resolved through def when the class loads.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PortInValidationTypeTP extends OmsDomain
{
   public static final PortInValidationTypeTP def = new PortInValidationTypeTP();

   public static final PortInValidationType Physical=(PortInValidationType)def.findByCode("0");

   public static final PortInValidationType Digital=(PortInValidationType)def.findByCode("1");

   protected Class getValueClass()
   {
      return PortInValidationType.class;
   }

   public static class PortInValidationType extends EncodedStringType.EncodedString
   {
   }

}
