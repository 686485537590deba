/*
 * Defines an on-behalf identifier type domain with one named constant, RUT, fetched by code
 * through def. Its value class is AbsBehalfIdentifierType, an encoded string subtype.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class OnBehalfIdentifierTypeAffiliateTP extends OmsDomain
{
   public static final OnBehalfIdentifierTypeAffiliateTP def = new OnBehalfIdentifierTypeAffiliateTP();

   public static final AbsBehalfIdentifierType RUT = (AbsBehalfIdentifierType)def.findByCode("RUT");

   protected Class getValueClass()
   {
      return AbsBehalfIdentifierType.class;
   }

   public static class AbsBehalfIdentifierType extends EncodedStringType.EncodedString
   {
   }
}
