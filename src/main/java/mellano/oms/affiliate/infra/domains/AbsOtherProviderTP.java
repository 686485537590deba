/*
 * Declares a domain whose values are AbsOtherProvider encoded strings, reached through the single
 * def instance created when the class loads.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class AbsOtherProviderTP extends OmsDomain
{
   public static final AbsOtherProviderTP def = new AbsOtherProviderTP();

   protected Class getValueClass()
   {
      return AbsOtherProvider.class;
   }

   public static class AbsOtherProvider extends EncodedStringType.EncodedString
   {
   }
}
