/*
 * Defines the cease service code domain with four named codes, 0 through 3, each resolved through
 * def when the class loads.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class CeaseServiceCodeTP extends OmsDomain
{
   /**
    * def must stay above the constants because static fields initialize in textual order, so a
    * lookup placed earlier would see def as null.
    */
   public static final CeaseServiceCodeTP def = new CeaseServiceCodeTP();

   public static final CeaseServiceCode noDonorService=(CeaseServiceCode)def.findByCode("0");

   public static final CeaseServiceCode internet=(CeaseServiceCode)def.findByCode("1");

   public static final CeaseServiceCode tv=(CeaseServiceCode)def.findByCode("2");

   public static final CeaseServiceCode internetAndTv=(CeaseServiceCode)def.findByCode("3");

   protected Class getValueClass()
   {
      return CeaseServiceCode.class;
   }

   public static class CeaseServiceCode extends EncodedStringType.EncodedString
   {
   }

}
